/*
 * Holds the team hub repository for screens that use this ViewModel.
 */
package com.nornevex.app.teamprofile

import androidx.lifecycle.ViewModel

class TeamHubVm(val repo: TeamHubRepository) : ViewModel()

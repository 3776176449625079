package com.nornevex.app.ui.tv

import com.nornevex.app.data.model.AppConfig

/**
 * A pending migration dialog: the config that asked for it and whether the replacement app is
 * already installed, which decides between "open" and "install".
 */
internal data class TvMigrationDialogData(
    val config: AppConfig.Config,
    val newInstalled: Boolean
)

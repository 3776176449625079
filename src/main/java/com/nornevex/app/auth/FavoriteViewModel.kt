package com.nornevex.app.auth

import androidx.lifecycle.ViewModel

// === Favorites ViewModel ===

class FavoriteViewModel(
    val favoriteRepo: FavoriteRepository
) : ViewModel()

package com.nornevex.app.ui.player.InternalPlayer

import com.google.gson.reflect.TypeToken
import com.nornevex.app.data.model.Stream

/** Gson TypeToken for deserializing a list of streams. */
class StreamListTypeToken6 : TypeToken<List<Stream>>()

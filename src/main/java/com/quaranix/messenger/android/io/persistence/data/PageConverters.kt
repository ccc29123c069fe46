package com.quaranix.messenger.android.io.persistence.data

import androidx.room.TypeConverter
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores an app's settings as JSON (the other nested parts of pages and apps go through ResponseConverter).
 */
class PageConverters {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val settings = moshi.adapter(AppResponse.Settings::class.java)

    @TypeConverter
    fun fromSettings(value: AppResponse.Settings?): String? = value?.let { settings.toJson(it) }

    @TypeConverter
    fun toSettings(value: String?): AppResponse.Settings? = value?.let { settings.fromJson(it) }
}

package com.quaranix.messenger.android.io.persistence.data

import androidx.room.TypeConverter
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores the nested parts of pages and apps as JSON.
 */
class PageConverters {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val navigations = moshi.adapter<List<AppNavigation>>(
        Types.newParameterizedType(List::class.java, AppNavigation::class.java)
    )
    private val permissions = moshi.adapter(PermissionsResponse::class.java)
    private val settings = moshi.adapter(AppResponse.Settings::class.java)

    @TypeConverter
    fun fromNavigations(value: List<AppNavigation>?): String? = value?.let { navigations.toJson(it) }

    @TypeConverter
    fun toNavigations(value: String?): List<AppNavigation>? = value?.let { navigations.fromJson(it) }

    @TypeConverter
    fun fromPermissions(value: PermissionsResponse?): String? = value?.let { permissions.toJson(it) }

    @TypeConverter
    fun toPermissions(value: String?): PermissionsResponse? = value?.let { permissions.fromJson(it) }

    @TypeConverter
    fun fromSettings(value: AppResponse.Settings?): String? = value?.let { settings.toJson(it) }

    @TypeConverter
    fun toSettings(value: String?): AppResponse.Settings? = value?.let { settings.fromJson(it) }
}

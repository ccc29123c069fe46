package data.local.model

import androidx.room.TypeConverter
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Stores a sender's image addresses and properties as JSON columns. */
class SenderConverters {
    private val moshi = Moshi.Builder().build()
    private val imageUrls = moshi.adapter(ImageUrls::class.java)
    private val properties = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    )

    @TypeConverter
    fun fromImageUrls(value: ImageUrls?): String? = value?.let { imageUrls.toJson(it) }

    @TypeConverter
    fun toImageUrls(value: String?): ImageUrls? = value?.let { imageUrls.fromJson(it) }

    @TypeConverter
    fun fromProperties(value: Map<String, String>?): String? = value?.let { properties.toJson(it) }

    @TypeConverter
    fun toProperties(value: String?): Map<String, String>? = value?.let { properties.fromJson(it) }
}

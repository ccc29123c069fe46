package com.quaranix.messenger.android.io.network

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backend connection: settings, Moshi (the generated adapters are found by name, other classes
 * go through KotlinJsonAdapterFactory), OkHttp, Retrofit on the backend address from the settings,
 * and the coroutine contexts for network and main-thread work.
 */
val networkModule = module {
    single { SharedPrefsStorage(androidContext()) }
    single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    single { OkHttpClient() }
    single {
        Retrofit.Builder()
            .baseUrl(get<SharedPrefsStorage>().domain!!)
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(CoyoApiInterface::class.java) }
    single<CoroutineContext>(named("ApiDispatcher")) { Dispatchers.IO }
    single<CoroutineContext>(named("MainDispatcher")) { Dispatchers.Main }
}

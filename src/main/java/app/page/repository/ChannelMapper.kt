package app.page.repository

import io.reactivex.Observable
import io.reactivex.functions.Function

class ChannelMapper(private val service: ChannelsService) : Function<Int, Observable<*>> {
        /**
         * Maps each page number to its getChannels call, exposed as an Observable.
         */
        override fun apply(page: Int): Observable<*> {
            return service.api.getChannels(page, null, true, null).toObservable()
        }
    }

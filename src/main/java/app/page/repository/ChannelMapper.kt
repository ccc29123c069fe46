package app.page.repository

import io.reactivex.Observable
import io.reactivex.functions.Function

class ChannelMapper(private val service: ChannelsService) : Function<Int, Observable<*>> {
        /**
         * Maps each id to its getChannels call, exposed as an Observable.
         */
        override fun apply(id: Int): Observable<*> {
            return service.api.getChannels(id, null, true, null).toObservable()
        }
    }

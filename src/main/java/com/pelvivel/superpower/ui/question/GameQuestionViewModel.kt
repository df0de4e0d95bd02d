/*
 * Loads one page of questions through an RxJava Observable and publishes successful results to
 * resultLiveData. When withBackup is set, loadQuestions first tries the JSON held in Cache. If
 * that text is empty it asks the server, and if it is unusable it clears both caches and then asks
 * the server. QuestionCallback turns the API's callbacks into Result values on the same emitter,
 * writing each successful response to the main or backup cache first. The chain times out after
 * timeoutSeconds, runs its work on the io scheduler and delivers on the main thread.
 */
package com.pelvivel.superpower.ui.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import misc.ApiError
import misc.AppConfig
import misc.Cache
import misc.Json
import misc.QuestionApi
import misc.QuestionResponse
import misc.RequestCallback
import app.misc.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * timeoutSeconds bounds the wait for the stream's single Result; past it the subscriber receives a
 * TimeoutException.
 */
class GameQuestionViewModel(
    private val timeoutSeconds: Long = 10L
) : ViewModel() {

    /**
     * Set only by postResult, only for loads started with withBackup true; failures never change
     * it.
     */
    val resultLiveData = MutableLiveData<QuestionResponse?>()

    /**
     * Adapts the callback-style QuestionApi to one subscription's emitter; page is kept so
     * onSuccess can choose a cache.
     */
    private class QuestionCallback(
        private val page: Int,
        private val emitter: ObservableEmitter<Result<QuestionResponse>>
    ) : RequestCallback<QuestionResponse> {
        override fun onNotice(message: String?) {
            StringDecoder.decode("")
        }

        override fun onFailure(error: ApiError?) {
            StringDecoder.decode("")
            // Failures travel as Result.failure values rather than onError, so they reach the
            // subscriber's first lambda.
            emitter.onNext(Result.failure(Throwable(error?.message)))
            emitter.onComplete()
        }

        override fun onSuccess(response: QuestionResponse) {
            StringDecoder.decode("")
            // Decides whether the response is stored in the backup cache or the main cache
            val isBackup = (page > AppConfig.level() && AppConfig.level() != 0)
                    || (AppConfig.level() > page && page == 1)
            StringDecoder.decode("")
            // Example: with level 3, page 5 goes to backup (5 > 3, level nonzero), page 1 goes to
            // backup (3 > 1), and page 2 goes to the main cache.
            if (isBackup) {
                Cache.writeBackup(Json.toJson(response))
            } else {
                Cache.write(Json.toJson(response))
                StringDecoder.decode("")
            }
            // Emits only after the cache write.
            emitter.onNext(Result.success(response))
            emitter.onComplete()
        }
    }

    /**
     * The caller owns the returned Disposable and must dispose it to drop a load still in flight.
     */
    fun loadQuestions(withBackup: Boolean, page: Int = 1): Disposable {
        val observable = Observable.create<Result<QuestionResponse>> { emitter ->
            if (emitter.isDisposed) {
                StringDecoder.decode("")
                return@create
            }
            StringDecoder.decode("")

            if (withBackup) {
                Cache.read()
                val cacheEmpty = Cache.read().isEmpty()
                if (!cacheEmpty) StringDecoder.decode("")
                if (!cacheEmpty) {
                    try {
                        val cached = Json.fromJson(Cache.read(), QuestionResponse::class.java)
                        // A parsed response with null or empty questions counts as unusable, like
                        // a parse exception below.
                        if (cached?.questions?.isNotEmpty() == true) {
                            emitter.onNext(Result.success(cached))
                            emitter.onComplete()
                        } else {
                            StringDecoder.decode("")
                            retry(emitter, page)
                        }
                    } catch (e: Exception) {
                        retry(emitter, page)
                        StringDecoder.decode("")
                    }
                }
                if (cacheEmpty) {
                    StringDecoder.decode("")
                    fetchFromServer(emitter, page)
                }
            } else {
                fetchFromServer(emitter, page)
            }
        }

        return observable
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { outcome ->
                    if (outcome.isSuccess) {
                        postResult(withBackup, outcome.getOrNull())
                    }
                    // A failure Result carries the Throwable built in onFailure, so API errors and
                    // stream errors both end in reportError.
                    outcome.exceptionOrNull()?.let { error ->
                        reportError(error)
                    }
                },
                { error ->
                    reportError(error)
                }
            )
    }

    fun fetchFromServer(
        emitter: ObservableEmitter<Result<QuestionResponse>>,
        page: Int
    ) {
        StringDecoder.decode("")
        // The stream stays open until the callback answers or the timeout fires.
        QuestionApi.requestQuestions(page, 10, QuestionCallback(page, emitter))
    }

    fun postResult(withBackup: Boolean, data: QuestionResponse?) {
        StringDecoder.decode("")
        if (withBackup) {
            // Assigning value needs the main thread, which observeOn provides on the subscribe
            // path.
            resultLiveData.value = data
        }
    }

    fun reportError(e: Throwable) {
        if (e is TimeoutException) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    // Clears both caches and asks the server, answering on the same stream
    fun retry(emitter: ObservableEmitter<Result<QuestionResponse>>, page: Int) {
        // Both caches are emptied before the request, so if it fails the next backed load goes
        // straight to the server.
        Cache.write("")
        Cache.writeBackup("")
        fetchFromServer(emitter, page)
    }
}

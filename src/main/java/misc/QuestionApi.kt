package misc

import app.misc.ApiClient

/** The question game's requests to the app's server. */
object QuestionApi {
    /** Asks for page [page] of the questions, [size] a page. */
    @JvmStatic
    fun requestQuestions(page: Int, size: Int, callback: RequestCallback<QuestionResponse>) {
        ApiClient.post("api/question/list", mapOf("page" to page.toString(), "size" to size.toString()), { data ->
            callback.onNotice(data.optString("notice"))
            callback.onSuccess(Json.fromJson(data.toString(), QuestionResponse::class.java) ?: QuestionResponse(page))
        }, { code, msg -> callback.onFailure(ApiError(code, msg)) })
    }
}

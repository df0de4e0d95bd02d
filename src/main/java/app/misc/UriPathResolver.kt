/*
 * Launches an activity for a result with MediaStore's external images URI as its data, and maps a
 * URI returned in an Intent to a path string through the content resolver. getPathFromIntent picks
 * a route by URI kind: first document URIs whose authority matches one of two constants, then URIs
 * whose scheme matches one of two constants; any other case yields null. queryColumn runs the
 * query and reads one column from the first row. Every action, type, authority, scheme, separator,
 * selection and column string comes from StringDecoder.decode.
 */
package app.misc

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathResolver {
    //选择系统图片
    fun pickImage(activity: Activity, requestCode: Int) {
        val intent = Intent(StringDecoder.decode(""))
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            StringDecoder.decode("")
        )
        activity.startActivityForResult(intent, requestCode)
    }

    /***
     * 从intent返回的uri中获取图片的真实路径，文档类型的uri需要单独处理
     */
    fun getPathFromIntent(data: Intent?, context: Context): String? {
        var imagePath: String? = null
        if (data != null) {
            val uri = data.data
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                if (StringDecoder.decode("") == uri?.authority) {
                    // Takes the second piece of the split document id; an id without the separator
                    // throws IndexOutOfBoundsException.
                    val id = documentId.split(
                        StringDecoder.decode("")
                    )[1]
                    val selection =
                        StringDecoder.decode("") + id
                    imagePath = queryColumn(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection, context
                    )
                } else if (StringDecoder.decode("") == uri?.authority) {
                    // documentId.toLong() throws NumberFormatException when the id is not numeric.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")),
                        documentId.toLong()
                    )
                    imagePath = queryColumn(contentUri, null, context)
                }
            } else if (StringDecoder.decode("").equals(uri?.scheme, ignoreCase = true)) {
                imagePath = queryColumn(uri, null, context)
            } else if (StringDecoder.decode("").equals(
                    uri?.scheme,
                    ignoreCase = true
                ) && uri != null
            ) {
                // No query on this route: the path is taken straight from the URI.
                imagePath = uri.path
            }
        }
        return imagePath
    }

    //查询uri第一行中对应列的值
    fun queryColumn(
        uri: Uri?,
        selection: String?,
        context: Context
    ): String? {
        var columnPath: String? = null
        if (uri != null) {
            // use closes the cursor even when an exception is thrown; a null cursor leaves the
            // result null.
            context.contentResolver.query(uri, null, selection, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    columnPath = cursor.getString(
                        cursor.getColumnIndex(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
        }
        return columnPath
    }
}

/*
 * Lists three synchronization modes; what each one means is decided by the code that reads them.
 */
package app.misc

enum class SyncMode {
    SYNCHRONIZED,
    PUBLICATION, NONE
}

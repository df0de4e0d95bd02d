/*
 * Wraps a ChainTask as the read-only chainTask property, built together with a PipelineBuilder.
 */
package app.misc

class ChainTaskHolder (pb: PipelineBuilder, val chainTask: ChainTask){
}

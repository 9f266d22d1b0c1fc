package producers

import kotlinx.coroutines.flow.FlowCollector

/** The block that CombinedFlow's block mode runs with its checked collector. */
typealias Producer = suspend (FlowCollector<Any?>) -> Unit

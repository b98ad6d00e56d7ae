package flowmappers

/** The mapped values of a flow; the same merged mapping class as data.MappedFlow. */
typealias FlowMapper = data.MappedFlow

/** A part of a screen state as it changes; the same merged class as flowmap.StateMappedFlow. */
typealias StateFlowMapper = flowmap.StateMappedFlow

package controllers

import trackers.ConstraintTrackers

/** The tracker whose states SuspendTask kind 1 streams. */
class FlowHolder(val tracker: ConstraintTrackers)

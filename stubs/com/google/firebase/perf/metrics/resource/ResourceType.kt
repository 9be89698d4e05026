// Stands in for firebase-perf's ResourceType annotation (not served); the app only marks a
// drawable-id parameter with it.
package com.google.firebase.perf.metrics.resource

annotation class ResourceType

/*
 * Combines two boolean LiveData sources through a MediatorLiveData that re-evaluates whenever
 * either source emits.
 */
package app.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits true only while both sources are true.
infix fun LiveData<Boolean>.and(other: LiveData<Boolean>): LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
  mediator.addSource(this) {
    // A source with no value yet counts as agreeing.
    mediator.value = it && (other.value ?: it)
  }
  mediator.addSource(other) {
    mediator.value = it && (this@and.value ?: it)
  }
}

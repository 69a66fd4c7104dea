/*
 * Contract for checking whether an update is currently due to run.
 */
package app.migration

interface UpdateCondition {

  fun isUpdateDue(): Boolean
}

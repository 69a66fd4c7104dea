package binding

/**
 * Named by ConsentDependencyService's hint on how consent dependencies are bound.
 */
annotation class BindingAnnotation

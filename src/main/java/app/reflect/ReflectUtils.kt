/*
 * Reflection helpers on KClass: memberProperties keeps only properties without an extension
 * receiver, and primaryConstructor forwards to the kotlin-reflect property, which is imported
 * under another name.
 */
package app.reflect

import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.full.extensionReceiverParameter
import kotlin.reflect.full.primaryConstructor as kotlinPrimaryConstructor

/**
 * @return the member properties of this class that are not extension properties
 */
fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> =
    members
        .asSequence()
        .filter { it.isNotExtension() }
        .filterIsInstance<KProperty1<T, *>>()
        .toList()

/**
 * Like [kotlin.reflect.full.primaryConstructor]
 */
fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? =
    kotlinPrimaryConstructor

/**
 * Member extension properties declared inside the class have a non-null extension receiver and are
 * dropped.
 */
private fun KCallable<*>.isExtension(): Boolean = extensionReceiverParameter != null

private fun KCallable<*>.isNotExtension(): Boolean = !isExtension()

/*
 * Converts metadata elements for functions, constructors, classes, properties, types, type
 * arguments and value parameters into model objects, using public extension functions that
 * delegate to private builders. Types are converted recursively: a type model carries models of
 * its own arguments, and class, property and value parameter models each convert their nested
 * types first. Property conversion also builds up to three accessor models from the JVM signatures
 * found for the property. toNullability works out nullability from an explicit flag, a list of
 * upper bounds, or an extends bound.
 */
package metadata

import app.sequence.b_2
import model.a_2
import model.b0_2
import model.f_2
import model.j0_2
import model.k_2
import model.m_2
import model.n0_2
import model.r0_2
import model.w0_2
import ob.d_2
import processing.Nullability

/**
 * Top-level helpers converting metadata models to lightweight models.
 */
fun f_2.toFunctionModel(): FunctionModel = createFunctionModel(this)

fun m_2.toConstructorModel(returnType: TypeModel): ConstructorModel = createConstructorModel(this, returnType)

fun b0_2.toClassModel(): ClassModel = createClassModel(this)

fun j0_2.toPropertyModel(): PropertyModel = createPropertyModel(this)

fun n0_2.toTypeModel(): TypeModel = createTypeModelTree(this)

fun r0_2.toArgumentsModel(): ArgumentsModel = createArgumentsList(this)

fun w0_2.toValueParameterModel(): TypedParameter = createValueParameterTree(this)

/**
 * The checks run in order: the explicit flag wins, then non-empty bounds are checked, and only
 * then does the extends bound decide, with NONNULL when it is absent. For example, bounds
 * [NULLABLE, NONNULL] or an empty list fall through to the extends bound.
 */
fun toNullability(isNullable: Boolean, upperBounds: List<TypeModel>, extendsBound: TypeModel?): Nullability {
    if (isNullable) return Nullability.NULLABLE
    // Nullable only when every upper bound is nullable
    if (upperBounds.isNotEmpty() && upperBounds.all { it.nullability == Nullability.NULLABLE }) return Nullability.NULLABLE
    return extendsBound?.nullability ?: Nullability.NONNULL
}

private fun createFunctionModel(kmFunction: f_2): FunctionModel {
    return FunctionModel(kmFunction)
}

private fun createConstructorModel(kmConstructor: m_2, returnType: TypeModel): ConstructorModel {
    return ConstructorModel(kmConstructor, returnType)
}

private fun createClassModel(kmClass: b0_2): ClassModel {
    return ClassModelWithType(kmClass, kmClass.m().toTypeModel())
}

private fun createPropertyModel(kmProperty: j0_2): PropertyModel {
    val type = kmProperty.k().toTypeModel()

    val getterSignature = d_2.b(kmProperty)
    // The getter name is null when no getter signature is found.
    val getterName = getterSignature?.b()

    val backingFieldSignature = d_2.c(kmProperty)
    val backingFieldAccessor = backingFieldSignature?.let {
        PropertyAccessorModel(
            a_2.c(kmProperty),
            JvmNameMapping.getterName(kmProperty.j()),
            backingFieldSignature.b(),
            it.toString(),
            parameters = emptyList(),
            kmProperty.k().toTypeModel(),
            kmProperty.j(),
            setter = false,
            hasBackingField = true,
        )
    }

    val setterSignature = d_2.d(kmProperty)
    val setterAccessor = setterSignature?.let {
        // When the property has no setter parameter, a fallback is built from "set-?" and the
        // property's type, so the setter model always gets exactly one parameter.
        val valueParameter = kmProperty.l() ?: w0_2(b_2.b("set-?", 0)).apply { h(kmProperty.k()) }
        PropertyAccessorModel(
            classifier = a_2.c(kmProperty),
            name = JvmNameMapping.setterName(kmProperty.j()),
            backingFieldName = setterSignature.b(),
            jvmSignature = setterSignature.toString(),
            parameters = listOf(valueParameter.toValueParameterModel()),
            returnType = n0_2().apply { n(k_2.a_2("Unit")) }.toTypeModel(),
            propertyName = kmProperty.j(),
            setter = true,
            hasBackingField = false,
        )
    }

    val synSignature = d_2.g(kmProperty)
    val syntheticAccessor = synSignature?.let {
        PropertyAccessorModel(
            classifier = a_2.c(kmProperty),
            name = JvmNameMapping.backingFieldName(kmProperty.j()),
            backingFieldName = synSignature.b(),
            jvmSignature = it.toString(),
            parameters = emptyList(),
            returnType = n0_2().apply { n(k_2.a_2("Unit")) }.toTypeModel(),
            propertyName = kmProperty.j(),
            setter = false,
            hasBackingField = false,
            synthetic = true,
        )
    }

    return PropertyModel(kmProperty, type, getterName, backingFieldAccessor, setterAccessor, syntheticAccessor)
}

private fun createTypeModelTree(kmType: n0_2): TypeModel {
    // Arguments whose a() is null are dropped by mapNotNull, so the model's argument list can be
    // shorter than k().
    val args: List<TypeModel> = kmType.k().mapNotNull { it.a()?.toTypeModel() }
    return TypeModel(kmType, args)
}

private fun createArgumentsList(useCase: r0_2): ArgumentsModel {
    val list = useCase.f().map { it.toTypeModel() }
    return ArgumentsModel(useCase, list)
}

private fun createValueParameterTree(kmValueParameter: w0_2): TypedParameter {
    return TypedParameter(kmValueParameter, kmValueParameter.f().toTypeModel())
}

/*
 * Runtime-retained javax.inject qualifier that keys one binding among same-typed bindings.
 */
package com.zenratec.antisocial_personal.toothpick.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerHost

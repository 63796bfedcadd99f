/*
 * Empty abstract base that lets launch and usage statistics share one type.
 */
package com.zenratec.antisocial_personal.entities

abstract class AppStatistic

/*
 * Empty base type that statistic entries such as UnlocksStatistic extend.
 */
package com.zenratec.antisocial_personal.entities

abstract class Statistic

/*
 * Shared Parcelable base for the scheduler list's day, time and icon rows.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.os.Parcelable

abstract class SchedulerItem : Parcelable

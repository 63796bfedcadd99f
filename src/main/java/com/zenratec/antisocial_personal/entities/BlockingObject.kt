package com.zenratec.antisocial_personal.entities

import android.os.Parcelable

/*
 * Generic superclass for storing blocking parameters.
 */
abstract class BlockingObject : Parcelable

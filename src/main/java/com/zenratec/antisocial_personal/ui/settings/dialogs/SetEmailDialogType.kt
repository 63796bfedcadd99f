/*
 * Names the three modes a set-email dialog can be opened in.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

enum class SetEmailDialogType { SET, CONFIRM, CHANGE }

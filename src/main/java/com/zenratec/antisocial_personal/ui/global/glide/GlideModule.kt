/*
 * Registers the app's generated Glide module with default configuration.
 */
package com.zenratec.antisocial_personal.ui.global.glide

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()

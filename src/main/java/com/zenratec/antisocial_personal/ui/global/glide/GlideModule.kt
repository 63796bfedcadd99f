package com.zenratec.antisocial_personal.ui.global.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * No overrides, so Glide keeps its default configuration.
 */
@com.zenratec.antisocial_personal.ui.global.glide.GlideModule
class GlideModule : AppGlideModule()

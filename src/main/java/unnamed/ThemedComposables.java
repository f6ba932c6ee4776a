/*
 * Two Compose functions that install a theme: ThemedSurface publishes the color scheme, surface
 * defaults, a default layout config, theme style, remembered highlight colors and the color
 * resolver as composition locals around content. ThemedSurfaceWithDefaults takes the theme style
 * from ThemeStyleLocal, the surface defaults from defaultModifier and, when defaults bit 4 is set,
 * the resolver from its local, then delegates. Both keep per-argument change bits to skip
 * unchanged recompositions and register a restart block so the runtime can re-invoke them.
 */
package unnamed;

public abstract class ThemedComposables {
    public static final ConfigHolder defaultModifier = new ConfigHolder(new LocalDefaultFactory((byte) 16), (byte) 1);

    public static final void ThemedSurface(final AppColorScheme colorScheme, final SurfaceDefaults surfaceDefaults, final ThemeStyle themeStyle, final ColorResolver colorResolver, final ComposableContent content, Composer composer, final int changed) {
        int dirty;
        composer.startRestartGroup(904511636);
        // Record which arguments changed since the last composition.
        if ((changed & 6) == 0) {
            // Each argument owns a three-bit slot (14, 112, 896, 7168, 57344) whose low two bits
            // hold 2 for unchanged or 4 for changed.
            dirty = changed | (composer.changed(colorScheme) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(surfaceDefaults) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(themeStyle) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(colorResolver) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        // 9362 is the unchanged value of all five slots (2+16+128+1024+8192) and 9363 adds bit 1,
        // so the condition is false only when every slot reads unchanged and bit 1 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            LayoutConfig layoutConfig = LayoutConfigs.defaultConfig();
            long baseColor = colorScheme.baseColor;
            boolean colorChanged = composer.changed(baseColor);
            Object remembered = composer.rememberedValue();
            // Highlight colors are rebuilt only on first composition (the EMPTY sentinel) or when
            // baseColor changes; the second entry is baseColor passed through ColorMath.withAlpha
            // with 0.4.
            if (colorChanged || remembered == ComposerSentinels.EMPTY) {
                remembered = new HighlightColors(baseColor, ColorMath.withAlpha(0.4f, baseColor));
                composer.updateRememberedValue(remembered);
            }
            HighlightColors highlightColors = (HighlightColors) remembered;
            ProvidedLocal colorSchemeValue = ColorSchemeLocal.KEY.provide(colorScheme);
            RuntimeUtils.provideLocals(new ProvidedLocal[]{colorSchemeValue, defaultModifier.provide(surfaceDefaults), NodeFactory.DEFAULT_CONFIG.provide(layoutConfig), ThemeStyleLocal.KEY.provide(themeStyle), HighlightColorsLocal.KEY.provide(highlightColors), ThemeColorResolver.RESOLVER_KEY.provide(colorResolver)}, ImageLoaderFactory.composableLambda(-1750539308, new ComposeLambda2(colorResolver, content, (byte) 3), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The block captures the original arguments and mask so a restart recomposes with the
            // same inputs.
            restartScope.updateBlock = new RestartBlock(colorScheme, surfaceDefaults, themeStyle, colorResolver, content, changed, (byte) 0);
        }
    }

    public static final void ThemedSurfaceWithDefaults(final AppColorScheme colorScheme, final ThemeStyle themeStyle, final ColorResolver colorResolver, final ComposableContent content, Composer composer, final int changed, final int defaults) {
        int dirty;
        ThemeStyle resolvedStyle;
        ColorResolver resolvedResolver;
        composer.startRestartGroup(-449719819);
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(colorScheme) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // The themeStyle slot is marked unchanged without comparing, because the defaults step
            // below supplies the style from ThemeStyleLocal.
            dirty |= 16;
        }
        if ((changed & 384) == 0) {
            // With defaults bit 4 set, the caller's resolver is replaced from its local, so its
            // slot is reported unchanged without comparison.
            dirty |= (defaults & 4) == 0 && composer.changed(colorResolver) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // 1170 is unchanged in all four slots (2+16+128+1024); 1171 adds bit 1.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composer.startDefaults();
            if ((changed & 1) == 0 || composer.getDefaultsInvalid()) {
                // On first composition or invalid defaults the style always comes from
                // ThemeStyleLocal, ignoring the themeStyle argument; masks −113 and −897 clear the
                // style and resolver slots once those values come from locals.
                resolvedStyle = (ThemeStyle) composer.consume(ThemeStyleLocal.KEY);
                dirty &= -113;
                if ((defaults & 4) != 0) {
                    resolvedResolver = (ColorResolver) composer.consume(ThemeColorResolver.RESOLVER_KEY);
                    dirty &= -897;
                } else {
                    resolvedResolver = colorResolver;
                }
            } else {
                composer.skipToGroupEnd();
                resolvedStyle = themeStyle;
                resolvedResolver = colorResolver;
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                dirty &= -113;
            }
            composer.endDefaults();
            // Remaps slots to ThemedSurface's layout: colorScheme keeps mask 14, the resolver
            // moves from 896 to 7168 and content from 7168 to 57344, while surfaceDefaults and
            // style slots stay zero so ThemedSurface compares them itself.
            ThemedSurface(colorScheme, (SurfaceDefaults) composer.consume(defaultModifier), resolvedStyle, resolvedResolver, content, composer, (dirty & 14) | ((dirty << 3) & 7168) | ((dirty << 3) & 57344));
        } else {
            composer.skipToGroupEnd();
            resolvedStyle = themeStyle;
            resolvedResolver = colorResolver;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // This block stores the resolved style and resolver, so a restart passes them back in
            // as explicit arguments.
            restartScope.updateBlock = new RestartBlockWithDefaults(colorScheme, resolvedStyle, resolvedResolver, content, changed, defaults, (byte) 1);
        }
    }
}

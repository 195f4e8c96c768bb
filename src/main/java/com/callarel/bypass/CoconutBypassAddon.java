package com.callarel.bypass;

import com.callarel.bypass.modules.CoconutActivityTracker;
import com.callarel.bypass.modules.CoconutFinder;
import com.callarel.bypass.modules.CoconutForensics;
import com.callarel.bypass.modules.CoconutNestScanner;
import com.callarel.bypass.modules.CoconutSusChunkFinder;
import com.mojang.logging.LogUtils;

import meteordevelopment.meteorclient.addons.GithubRepo;
import meteordevelopment.meteorclient.addons.MeteorAddon;
import meteordevelopment.meteorclient.systems.hud.HudGroup;
import meteordevelopment.meteorclient.systems.modules.Category;
import meteordevelopment.meteorclient.systems.modules.Modules;

import net.minecraft.class_1802;

import org.slf4j.Logger;

/**
 * Addon entry point that registers its five modules under one shared category.
 */
public class CoconutBypassAddon extends MeteorAddon {
    public static final Logger LOG = LogUtils.getLogger();
    /**
     * Static so each module's constructor can pass it to super before any instance of this class
     * exists.
     */
    public static final Category CATEGORY = new Category("Coconut Bypass", class_1802.field_8687.method_7854());
    public static final HudGroup HUD_GROUP = new HudGroup("Coconut Bypass");

    @Override
    public void onInitialize() {
        LOG.info("Initializing Coconut Bypass");

        Modules.get().add(new CoconutFinder());
        Modules.get().add(new CoconutForensics());
        Modules.get().add(new CoconutNestScanner());
        Modules.get().add(new CoconutActivityTracker());
        Modules.get().add(new CoconutSusChunkFinder());
    }

    @Override
    public void onRegisterCategories() {
        Modules.registerCategory(CATEGORY);
    }

    @Override
    public String getPackage() {
        // Has to stay the root package that holds this addon's classes.
        return "com.callarel.bypass";
    }

    @Override
    public GithubRepo getRepo() {
        return new GithubRepo("coconut-bypass", "coconut-bypass");
    }
}

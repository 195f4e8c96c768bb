/*
 * Declares a module named coconut-forensics in the addon's category, adding no behaviour of its
 * own.
 */
package com.callarel.bypass.modules;

import com.callarel.bypass.CoconutBypassAddon;

import meteordevelopment.meteorclient.systems.modules.Module;

public class CoconutForensics extends Module {
    public CoconutForensics() {
        super(CoconutBypassAddon.CATEGORY, "coconut-forensics", "Coconut forensics.");
    }
}

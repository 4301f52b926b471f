package net.solvaria.wallet;

/**
 * The web game screen for games whose JSON says "portrait": the same screen as
 * LandscapeGameActivity; the manifest fixes its orientation to portrait.
 */
public class PortraitGameActivity extends LandscapeGameActivity {
}

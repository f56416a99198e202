/*
 * Builds the AppModel blocks that fill each launcher panel, one block per index, and sizes each
 * block from the screen. Each getPanel method reads its column and row limits from the Panel enum.
 * It then picks a BlockFunc and Type for the index and passes a cell width and height from
 * getGridWidth and getGridHeight, plus three position numbers, to setBlockPos. getGridHeight calls
 * getStatusBarHeight, which casts the Context to an Activity, so the getPanel methods that build
 * blocks need an Activity Context. The debug panel also takes an application list and copies each
 * entry's package name, icon and a label from getAppLabel into its block. An index outside a
 * method's cases gives null.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;

import com.calnono.launcher.sakura.AppModel.BlockFunc;
import com.calnono.launcher.sakura.AppModel.Type;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Holds only static helpers and no instance state, so every call recomputes grid sizes from the
 * Context's current resources and display metrics.
 */
public class LauncherPanel {

    /**
     * Returns the block for idx 0 to 22 of the first panel, or null for any other idx; these 23
     * indices match PANEL_1's count. In setBlockPos the third argument runs 0 to 1 (maxCol is 2)
     * and the fourth runs 0 to 3 (maxRow is 4). The fifth argument splits the indices into three
     * groups: 0-7, 8-14 and 15-22.
     */
    public static AppModel getPanel_1(Context context, int idx) {
        AppModel data = null;

        // Normal cells are sized for 2 columns and 4 rows; only the header below passes 1 instead
        // of maxCol.
        int maxCol = Panel.PANEL_1.getMaxColCount();
        int maxRow = Panel.PANEL_1.getMaxRowCount();

        switch (idx) {
            case 0: {
                // Indices 0 to 7 fill the first group with eight NORM/NONE blocks, two per
                // fourth-argument value; for example idx 5 gives third argument 1 and fourth
                // argument 2.
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 0);
                break;
            }
            case 1: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 0, 0);
                break;
            }
            case 2: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 0);
                break;
            }
            case 3: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 0);
                break;
            }
            case 4: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 0);
                break;
            }
            case 5: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 0);
                break;
            }
            case 6: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 0);
                break;
            }
            case 7: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 3, 0);
                break;
            }
            case 8: {
                // This is the only header in the first panel: a TIME block sized for a one-column
                // grid, so it spans the whole usable width, at 0,0 of the second group. That group
                // therefore has six NORM cells (idx 9 to 14) instead of eight, which is why the
                // panel totals 23.
                data = new AppModel(context, BlockFunc.HEADER, Type.TIME);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 1);
                break;
            }
            case 9: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 1);
                break;
            }
            case 10: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 1);
                break;
            }
            case 11: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 1);
                break;
            }
            case 12: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 1);
                break;
            }
            case 13: {
                // The second group's last row holds a PHONE block (idx 13) and a SETTING block
                // (idx 14) instead of NONE blocks.
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.PHONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 1);
                break;
            }
            case 14: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.SETTING);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 3, 1);
                break;
            }
            case 15: {
                // Indices 15 to 22 repeat the layout of 0 to 7, with the fifth argument set to 2.
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 2);
                break;
            }
            case 16: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 0, 2);
                break;
            }
            case 17: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 2);
                break;
            }
            case 18: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 2);
                break;
            }
            case 19: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 2);
                break;
            }
            case 20: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 2);
                break;
            }
            case 21: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 2);
                break;
            }
            case 22: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 3, 2);
                break;
            }
        }

        // With no default case, data keeps its null start value for any idx not listed.
        return data;
    }

    /**
     * Returns the block for idx 0 to 23 of the second panel, or null otherwise. The indices form
     * three groups of eight with the same shape: a one-column-wide HEADER at row value 0, six NORM
     * cells across column values 0 to 2 in rows 1 and 2, and a one-column-wide FOOTER at row value
     * 3. The group number, idx / 8, is the fifth setBlockPos argument. Example: idx 13 is group 13
     * / 8 = 1, slot 5, giving column (5 - 1) % 3 = 1 and row 1 + (5 - 1) / 3 = 2.
     */
    public static AppModel getPanel_2(Context context, int idx) {
        AppModel data = null;

        // maxCol is 3 and maxRow is 4, so the normal cells are a third of the usable width and a
        // quarter of the usable height.
        int maxCol = Panel.PANEL_2.getMaxColCount();
        int maxRow = Panel.PANEL_2.getMaxRowCount();

        switch (idx) {
            case 0: {
                // Header and footer pass 1 to getGridWidth, so their width is the full screen
                // width minus both paddings. The cells pass maxCol and share that width three
                // ways.
                data = new AppModel(context, BlockFunc.HEADER, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 0);
                break;
            }
            case 1: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 0);
                break;
            }
            case 2: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 0);
                break;
            }
            case 3: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 1, 0);
                break;
            }
            case 4: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 0);
                break;
            }
            case 5: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 0);
                break;
            }
            case 6: {
                data = new AppModel(context, BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 2, 0);
                break;
            }
            case 7: {
                // The footer sits at row value 3, the last of the four rows that getGridHeight
                // divides the height into.
                data = new AppModel(context, BlockFunc.FOOTER, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 0);
                break;
            }
            case 8: {
                // Indices 8 to 15 repeat the 0 to 7 layout, with the fifth argument set to 1.
                data = new AppModel(context, AppModel.BlockFunc.HEADER, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 1);
                break;
            }
            case 9: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 1);
                break;
            }
            case 10: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 1);
                break;
            }
            case 11: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 1, 1);
                break;
            }
            case 12: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 1);
                break;
            }
            case 13: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 1);
                break;
            }
            case 14: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 2, 1);
                break;
            }
            case 15: {
                data = new AppModel(context, AppModel.BlockFunc.FOOTER, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 1);
                break;
            }
            case 16: {
                // Indices 16 to 23 repeat the layout again, with the fifth argument set to 2.
                data = new AppModel(context, AppModel.BlockFunc.HEADER, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 2);
                break;
            }
            case 17: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 2);
                break;
            }
            case 18: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 2);
                break;
            }
            case 19: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 1, 2);
                break;
            }
            case 20: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 2);
                break;
            }
            case 21: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 2);
                break;
            }
            case 22: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 2, 2);
                break;
            }
            case 23: {
                data = new AppModel(context, AppModel.BlockFunc.FOOTER, Type.NONE);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 2);
                break;
            }
        }

        return data;
    }

    public static AppModel getPanel_3(Context context, int idx) {
        AppModel data = null;

        int maxCol = Panel.PANEL_3.getMaxColCount();
        int maxRow = Panel.PANEL_3.getMaxRowCount();

        return data;
    }


    /**
     * Uses the same 24-slot header, cells and footer layout as getPanel_2, but every block is
     * Type.APP and carries the app at list position idx. The list is indexed directly, so it must
     * hold at least idx + 1 entries or ArrayList.get throws IndexOutOfBoundsException. An idx
     * outside 0 to 23 returns null without touching the list.
     */
    public static AppModel getPanel_debug(Context context, int idx, ArrayList<ApplicationInfo> list) {
        AppModel data = null;

        int maxCol = Panel.PANEL_debug.getMaxColCount();
        int maxRow = Panel.PANEL_debug.getMaxRowCount();

        switch (idx) {
            case 0: {
                data = new AppModel(context, BlockFunc.HEADER, Type.APP);
                // Copies the package name, the label from getAppLabel (empty when the package has
                // no launch intent) and the icon resource id from ApplicationInfo.icon. In every
                // case setAppInfo runs before setBlockPos.
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 0);
                break;
            }
            case 1: {
                data = new AppModel(context, BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 0);
                break;
            }
            case 2: {
                data = new AppModel(context, BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 0);
                break;
            }
            case 3: {
                data = new AppModel(context, BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 1, 0);
                break;
            }
            case 4: {
                data = new AppModel(context, BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 0);
                break;
            }
            case 5: {
                data = new AppModel(context, BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 0);
                break;
            }
            case 6: {
                data = new AppModel(context, BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 2, 0);
                break;
            }
            case 7: {
                // The first group ends with a FOOTER that still carries an app, so header and
                // footer slots also consume list entries 0, 7, 8, 15, 16 and 23.
                data = new AppModel(context, BlockFunc.FOOTER, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 0);
                break;
            }
            case 8: {
                data = new AppModel(context, AppModel.BlockFunc.HEADER, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 1);
                break;
            }
            case 9: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 1);
                break;
            }
            case 10: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 1);
                break;
            }
            case 11: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 1, 1);
                break;
            }
            case 12: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 1);
                break;
            }
            case 13: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 1);
                break;
            }
            case 14: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 2, 1);
                break;
            }
            case 15: {
                data = new AppModel(context, AppModel.BlockFunc.FOOTER, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 1);
                break;
            }
            case 16: {
                data = new AppModel(context, AppModel.BlockFunc.HEADER, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 0, 2);
                break;
            }
            case 17: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 1, 2);
                break;
            }
            case 18: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 1, 2);
                break;
            }
            case 19: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 1, 2);
                break;
            }
            case 20: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 0, 2, 2);
                break;
            }
            case 21: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 1, 2, 2);
                break;
            }
            case 22: {
                data = new AppModel(context, AppModel.BlockFunc.NORM, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, maxCol), LauncherPanel.getGridHeight(context, maxRow), 2, 2, 2);
                break;
            }
            case 23: {
                data = new AppModel(context, AppModel.BlockFunc.FOOTER, Type.APP);
                data.setAppInfo(list.get(idx).packageName, LauncherPanel.getAppLabel(context, list.get(idx)), list.get(idx).icon);
                data.setBlockPos(LauncherPanel.getGridWidth(context, 1), LauncherPanel.getGridHeight(context, maxRow), 0, 3, 2);
                break;
            }
        }

        return data;
    }

    /**
     * Describes each panel: an identifier, how many blocks its getPanel method is expected to
     * yield, and the column and row counts used to size cells. For PANEL_1, PANEL_2 and
     * PANEL_debug, count equals the number of switch cases in the matching method (23, 24 and 24),
     * so looping idx from 0 to count - 1 over those methods never yields null.
     */
    public enum Panel {
        PANEL_1(0, 23, 2, 4),
        PANEL_2(1, 24, 3, 4),
        PANEL_3(2, 12, 3, 4),
        PANEL_debug(99, 24, 3, 4);

        /**
         * Panel identifier, one of 0, 1, 2 and 99 as set in the constants above.
         */
        int idx;
        int count;
        /**
         * Divisor handed to getGridWidth for normal cells; each value is at least 2, so the width
         * formula never divides by zero.
         */
        int maxColCount;
        /**
         * Divisor handed to getGridHeight for every block, headers and footers included; it is 4
         * for each panel.
         */
        int maxRowCount;

        Panel(int idx, int count, int maxColCount, int maxRowCount) {
            this.idx = idx;
            this.count = count;
            this.maxColCount = maxColCount;
            this.maxRowCount = maxRowCount;

        }

        public int getIdx() {
            return idx;
        }

        public int getCount() {
            return count;
        }

        public int getMaxColCount() {
            return maxColCount;
        }

        public int getMaxRowCount() {
            return maxRowCount;
        }
    }


    /**
     * Returns the width in pixels of one cell when the screen width is split into colCount
     * columns. Both grid_padding edges are removed first, then one margin for each of the colCount
     * - 1 gaps, and the rest is divided evenly with integer division. With 1080 px width, 20 px
     * padding, a 10 px margin and 3 columns: (1080 - 40 - 20) / 3 = 340. colCount 1 drops the gap
     * term, and colCount 0 throws ArithmeticException.
     */
    public static int getGridWidth(Context ctx, int colCount) {
        int margin = DisplayConvert.DP2PX(ctx, 5.0f);
        // The width is read on every call, so the result follows the display metrics current at
        // that moment.
        int screenWidthPx = ctx.getResources().getDisplayMetrics().widthPixels;
        // getDimension returns a float already in pixels; the cast drops any fraction before the
        // value is subtracted twice.
        int pagePadding = (int) ctx.getResources().getDimension(R.dimen.grid_padding);

        return (screenWidthPx - pagePadding - pagePadding - margin * (colCount - 1)) / colCount;
    }

    /**
     * Applies the same split as getGridWidth to the height, but also removes the status bar height
     * before the padding and gaps. With 1920 px height, a 63 px status bar, 20 px padding, a 10 px
     * margin and 4 rows: (1920 - 63 - 40 - 30) / 4 = 1787 / 4 = 446, with the 0.75 truncated.
     * Pixels lost to truncation are not given to any cell.
     */
    public static int getGridHeight(Context ctx, int rowCount) {
        int margin = DisplayConvert.DP2PX(ctx, 5.0f);
        int screenHeightPx = ctx.getResources().getDisplayMetrics().heightPixels;
        int pagePadding = (int) ctx.getResources().getDimension(R.dimen.grid_padding);


        return (screenHeightPx - getStatusBarHeight(ctx) - pagePadding - pagePadding - margin * (rowCount - 1)) / rowCount;
    }

    /**
     * Returns the status bar height in pixels, taken from the top of the window's visible display
     * frame. The Context is cast to Activity, so any other Context type throws ClassCastException
     * here, and that exception reaches every getGridHeight caller.
     */
    private static int getStatusBarHeight(Context ctx) {
        Rect frame = new Rect();
        ((Activity) ctx).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // The fallback runs only when the frame reports 0; a nonzero top is returned as is.
        if (statusBarHeight == 0) {
            // Fall back to the system's internal status bar dimension
            try {
                // Loads the internal dimen class by name, reads its status_bar_height field as a
                // resource id by turning the value into a string and parsing it, and resolves that
                // id with getDimensionPixelSize, which rounds to whole pixels.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int temp = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = ctx.getResources().getDimensionPixelSize(temp);
            } catch (Exception e) {
                // Any failure in the lookup, such as a missing class or field, is printed and
                // swallowed. The result then stays 0, so getGridHeight subtracts nothing for the
                // status bar.
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }


    /**
     * Returns the app's display label only when the package manager can supply a launch intent for
     * the package; otherwise it returns an empty string. An app without a launchable entry
     * therefore gets a blank label rather than its declared one.
     */
    public static String getAppLabel(Context ctx, ApplicationInfo appInfo) {
        String label = "";
        PackageManager pm = ctx.getPackageManager();

        // getLaunchIntentForPackage returns null when the package has no launcher entry point, and
        // that null selects the empty-label branch.
        Intent launchIntent = pm.getLaunchIntentForPackage(appInfo.packageName);

        if (launchIntent != null) {
            // loadLabel returns a CharSequence, which toString turns into the String stored in the
            // block.
            label = appInfo.loadLabel(pm).toString();
        } else {
            label = "";
        }

        return label;
    }

}

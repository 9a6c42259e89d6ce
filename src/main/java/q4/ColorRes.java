/*
 * Holds a table of named int values as public static fields on an abstract class, which cannot be
 * instantiated, so the fields are reached only through the class name.
 */
package q4;

public abstract class ColorRes {
    /**
     * The fields are not final, so any code can reassign them at run time, and they are not
     * compile-time constants, which means they cannot serve as case labels in a switch statement.
     */
    public static int base_color = 2131099681;
    public static int black = 2131099682;
    public static int blue = 2131099683;
    public static int button_bg = 2131099690;
    public static int button_disabled_bg = 2131099691;
    public static int chip_state_list = 2131099700;
    public static int chip_text_state_list = 2131099701;
    public static int dark_yellow = 2131099715;
    public static int dashboard_bg_color = 2131099716;
    public static int deep_green = 2131099717;
    public static int gray = 2131099772;
    public static int gray_2 = 2131099773;
    public static int gray_dark = 2131099774;
    public static int gray_light = 2131099775;
    public static int gray_medium = 2131099776;
    public static int green = 2131099777;
    public static int history_transparent_color = 2131099781;
    public static int ic_launcher_background = 2131099782;
    public static int light_black = 2131099783;
    public static int light_green = 2131099785;
    public static int login_text_color = 2131099786;
    /**
     * The values are not contiguous, so no field can be derived from another by adding an offset.
     */
    public static int mint_green = 2131100386;
    public static int navigation_selector_icon_text_color = 2131100442;
    public static int pink = 2131100446;
    public static int primary = 2131100447;
    public static int primary_color = 2131100448;
    public static int primary_dark = 2131100449;
    public static int red = 2131100458;
    public static int select_loan_color = 2131100465;
    public static int selected_bd = 2131100466;
    public static int selector_bottom_nav_colors = 2131100467;
    public static int sky = 2131100468;
    public static int stroke_color = 2131100469;
    public static int tab_text_color = 2131100476;
    public static int text_primary = 2131100477;
    public static int toolbar_color = 2131100480;
    public static int white = 2131100483;
    public static int yellow = 2131100484;
}

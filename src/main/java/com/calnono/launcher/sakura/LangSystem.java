/*
 * Chooses the display language for the app and applies it to a Context's Resources. A short code,
 * such as "jp" or "gr", is turned into a Locale through a fixed table of SYS_LOCALE constants.
 * setLanguage then pushes that Locale into both the process-wide default and the resource
 * configuration. setLang is the entry point: when no code is stored yet, it looks for a constant
 * equal to the current default Locale, applies it and stores its short code, falling back to
 * English. When a code is stored, it applies the locale for that code. getLocale gives callers the
 * same code-to-locale table as a static lookup that never touches preferences.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Only setLang needs an instance; the other methods are static and take their Context as an
 * argument.
 */
public class LangSystem {
    /**
     * Context whose SharedPreferences and Resources setLang reads and updates; it is set once by
     * the constructor and never replaced.
     */
    private Context context;

    public LangSystem(Context context) {
        this.context = context;
    }

    /**
     * Maps an app short code to a locale by exact, case-sensitive comparison, tried in order until
     * one matches. The codes are the app's own labels and are not always the locale's language:
     * "gr" gives EL (el_EL), "ae" gives AR, "ua" gives UK, and "in" gives HI (hi_HI), while "id"
     * gives IN (language "in"). A code with no entry, including an empty string or "EN" in
     * capitals, returns Locale.getDefault(). A null code throws NullPointerException at the first
     * equals call.
     */
    public static Locale getLocale(String langCode) {
        if (langCode.equals("en")) {
            // Returns Locale.ENGLISH, whose language is "en" with no country, not EN_US or EN_UK.
            return LangSystem.SYS_LOCALE.EN_ENGLISH.getLocale();
        }
        if (langCode.equals("tw")) {
            return LangSystem.SYS_LOCALE.TW_TAIWAN.getLocale();
        }
        if (langCode.equals("cn")) {
            // Several constants hold zh_CN. This branch picks CN_SIMPLIFIED_CHINESE, the same one
            // setLang applies for "cn".
            return LangSystem.SYS_LOCALE.CN_SIMPLIFIED_CHINESE.getLocale();
        }
        if (langCode.equals("jp")) {
            return LangSystem.SYS_LOCALE.JP_JAPANESE.getLocale();
        }
        if (langCode.equals("ko")) {
            return LangSystem.SYS_LOCALE.KO_KOREAN.getLocale();
        }
        if (langCode.equals("de")) {
            return LangSystem.SYS_LOCALE.DE_GERMAN.getLocale();
        }
        if (langCode.equals("fr")) {
            return LangSystem.SYS_LOCALE.FR_FRENCH.getLocale();
        }
        if (langCode.equals("it")) {
            return LangSystem.SYS_LOCALE.IT_ITALIAN.getLocale();
        }
        if (langCode.equals("pl")) {
            return LangSystem.SYS_LOCALE.PL.getLocale();
        }
        if (langCode.equals("gr")) {
            return LangSystem.SYS_LOCALE.EL.getLocale();
        }
        if (langCode.equals("ru")) {
            return LangSystem.SYS_LOCALE.RU.getLocale();
        }
        if (langCode.equals("ae")) {
            return LangSystem.SYS_LOCALE.AR.getLocale();
        }
        if (langCode.equals("ua")) {
            return LangSystem.SYS_LOCALE.UK.getLocale();
        }
        if (langCode.equals("ro")) {
            return LangSystem.SYS_LOCALE.RO.getLocale();
        }
        // The code "in" selects Hindi (HI), not the IN constant. IN is reached through "id"
        // further down.
        if (langCode.equals("in")) {
            return LangSystem.SYS_LOCALE.HI.getLocale();
        }
        if (langCode.equals("tr")) {
            return LangSystem.SYS_LOCALE.TR.getLocale();
        }
        if (langCode.equals("nl")) {
            return LangSystem.SYS_LOCALE.NL.getLocale();
        }
        if (langCode.equals("hr")) {
            return LangSystem.SYS_LOCALE.HR.getLocale();
        }
        if (langCode.equals("es")) {
            return LangSystem.SYS_LOCALE.ES.getLocale();
        }
        if (langCode.equals("cz")) {
            return LangSystem.SYS_LOCALE.CS.getLocale();
        }
        if (langCode.equals("fi")) {
            return LangSystem.SYS_LOCALE.FI.getLocale();
        }
        if (langCode.equals("bg")) {
            return LangSystem.SYS_LOCALE.BG.getLocale();
        }
        if (langCode.equals("pt")) {
            return LangSystem.SYS_LOCALE.PT.getLocale();
        }
        if (langCode.equals("se")) {
            return LangSystem.SYS_LOCALE.SV.getLocale();
        }
        if (langCode.equals("vn")) {
            return LangSystem.SYS_LOCALE.VI.getLocale();
        }
        if (langCode.equals("hu")) {
            return LangSystem.SYS_LOCALE.HU.getLocale();
        }
        if (langCode.equals("sk")) {
            return LangSystem.SYS_LOCALE.SK.getLocale();
        }
        if (langCode.equals("no")) {
            return LangSystem.SYS_LOCALE.NO.getLocale();
        }
        if (langCode.equals("dk")) {
            return LangSystem.SYS_LOCALE.DA.getLocale();
        }
        if (langCode.equals("rs")) {
            return LangSystem.SYS_LOCALE.SR.getLocale();
        }
        if (langCode.equals("ad")) {
            return LangSystem.SYS_LOCALE.CA.getLocale();
        }
        if (langCode.equals("lt")) {
            return LangSystem.SYS_LOCALE.LT.getLocale();
        }
        if (langCode.equals("lv")) {
            return LangSystem.SYS_LOCALE.LV.getLocale();
        }
        if (langCode.equals("ee")) {
            return LangSystem.SYS_LOCALE.ET.getLocale();
        }
        if (langCode.equals("id")) {
            return LangSystem.SYS_LOCALE.IN.getLocale();
        }
        if (langCode.equals("th")) {
            return LangSystem.SYS_LOCALE.TH.getLocale();
        }
        if (langCode.equals("kz")) {
            return LangSystem.SYS_LOCALE.KK.getLocale();
        }
        if (langCode.equals("is")) {
            return LangSystem.SYS_LOCALE.IS.getLocale();
        }
        // PK's locale has language "ur" and country "PK", so here the code names the country part,
        // not the language.
        if (langCode.equals("pk")) {
            return LangSystem.SYS_LOCALE.PK.getLocale();
        }
        if (langCode.equals("az")) {
            return LangSystem.SYS_LOCALE.AZ.getLocale();
        }
        if (langCode.equals("ge")) {
            return LangSystem.SYS_LOCALE.KA.getLocale();
        }
        if (langCode.equals("il")) {
            return LangSystem.SYS_LOCALE.IL.getLocale();
        }
        if (langCode.equals("kh")) {
            return LangSystem.SYS_LOCALE.KM.getLocale();
        }
        if (langCode.equals("za")) {
            return LangSystem.SYS_LOCALE.ZU.getLocale();
        }
        if (langCode.equals("la")) {
            return LangSystem.SYS_LOCALE.LA.getLocale();
        }
        if (langCode.equals("al")) {
            return LangSystem.SYS_LOCALE.AL.getLocale();
        }
        if (langCode.equals("bd")) {
            return LangSystem.SYS_LOCALE.BD.getLocale();
        }

        // Unknown codes fall through to the process default, so the result depends on any earlier
        // Locale.setDefault call, including one made by setLanguage.
        return Locale.getDefault();
    }

    /**
     * Applies a locale in two places. Locale.setDefault changes the process-wide default, which
     * getLocale's fallback and setLang's matching both read. Setting the locale field of the
     * Configuration from getResources and passing it back to updateConfiguration makes the
     * Context's Resources resolve strings for that locale. The current DisplayMetrics go along
     * unchanged, so the screen values stay as they were.
     */
    public static void setLanguage(Context context, Locale locale) {
        // After this line the default no longer reflects the device's own locale. Any later
        // setLang scan or getLocale fallback sees the locale applied here.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        config.locale = locale;
        context.getResources().updateConfiguration(config, metrics);
    }

    /**
     * Same steps as the Locale overload, except the string becomes the Locale's language with no
     * country and does not pass through getLocale's table. So "jp" yields a locale whose language
     * is "jp", while getLocale("jp") yields JP_JAPANESE. To apply a short code through the table,
     * call setLanguage(context, getLocale(code)) instead.
     */
    public static void setLanguage(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        config.locale = locale;
        context.getResources().updateConfiguration(config, metrics);
    }

    /**
     * Applies the stored language or, when PrefSystem.getFirstPrefLang returns null, derives one
     * from the current default Locale and stores its code. A non-null value is looked up in the
     * else-if chain below. A non-null code that matches no branch, such as an empty string,
     * applies nothing, leaving both the default Locale and the Resources as they were.
     */
    public void setLang() {
        // Becomes true once a SYS_LOCALE equal to the default is found. If it stays false, the
        // English fallback below runs.
        boolean found = false;
        String prefLang = PrefSystem.getFirstPrefLang(this.context);

        if (prefLang == null) {
            // No language chosen yet: adopt the system locale if supported, else English
            SharedPreferences prefs = this.context.getSharedPreferences("launcher_world_preference", Context.MODE_PRIVATE);
            // Scans the constants in declaration order, and the first whose Locale equals the
            // default wins. Order matters where constants hold equal locales: TW_TAIWAN and
            // TW_TRADITIONAL_CHINESE are both zh_TW, so TW_TAIWAN is the one matched.
            SYS_LOCALE[] locales = SYS_LOCALE.values();
            int count = locales.length;
            int index = 0;

            while (index < count) {
                SYS_LOCALE s = locales[index];

                // Locale.equals needs language, country, variant, script and extensions all to
                // match. A default of en_US passes over EN_CANADA, EN_ENGLISH and EN_UK and stops
                // at EN_US. A default of en_AU matches no English constant and ends in the
                // fallback.
                if (Locale.getDefault().equals(s.getLocale())) {
                    // The matched locale itself is applied, so a device on en_US gets en_US now.
                    // The stored "en" later maps to EN_ENGLISH, which has no country.
                    setLanguage(this.context, s.getLocale());

                    // Translates the matched constant back to its short code. Every current
                    // constant has a case, so default only matters for a constant added without
                    // one: its locale would be applied and found set, but no pref_lang written.
                    switch (s) {
                        default:
                            break;
                        case EN_CANADA:
                        case EN_ENGLISH:
                        case EN_UK:
                        case EN_US:
                            // Codes go to key pref_lang in the private file
                            // launcher_world_preference. commit writes synchronously, so the code
                            // is stored before setLang returns.
                            prefs.edit().putString("pref_lang", "en").commit();
                            break;
                        case TW_TAIWAN:
                        case TW_TRADITIONAL_CHINESE:
                            prefs.edit().putString("pref_lang", "tw").commit();
                            break;
                        case CN_PRC:
                        case CN_SIMPLIFIED_CHINESE:
                        case CN_CHINA:
                        case CN_CHINESE:
                            prefs.edit().putString("pref_lang", "cn").commit();
                            break;
                        case JP_JAPAN:
                        case JP_JAPANESE:
                            prefs.edit().putString("pref_lang", "jp").commit();
                            break;
                        case KO_KOREA:
                        case KO_KOREAN:
                            prefs.edit().putString("pref_lang", "ko").commit();
                            break;
                        case DE_GERMAN:
                        case DE_GERMANY:
                            prefs.edit().putString("pref_lang", "de").commit();
                            break;
                        case FR_FRANCE:
                        case FR_CANADA_FRENCH:
                        case FR_FRENCH:
                            prefs.edit().putString("pref_lang", "fr").commit();
                            break;
                        case IT_ITALIAN:
                        case IT_ITALY:
                            prefs.edit().putString("pref_lang", "it").commit();
                            break;
                        case PL:
                            prefs.edit().putString("pref_lang", "pl").commit();
                            break;
                        case EL:
                            // Stored codes must be the same strings that getLocale and the else-if
                            // chain below test. For example, EL is stored as "gr", not as its
                            // language "el".
                            prefs.edit().putString("pref_lang", "gr").commit();
                            break;
                        case RU:
                            prefs.edit().putString("pref_lang", "ru").commit();
                            break;
                        case AR:
                            prefs.edit().putString("pref_lang", "ae").commit();
                            break;
                        case UK:
                            prefs.edit().putString("pref_lang", "ua").commit();
                            break;
                        case RO:
                            prefs.edit().putString("pref_lang", "ro").commit();
                            break;
                        case HI:
                            // HI is stored as "in", while the IN constant is stored as "id" at its
                            // own case. The two stay distinct in both lookups.
                            prefs.edit().putString("pref_lang", "in").commit();
                            break;
                        case TR:
                            prefs.edit().putString("pref_lang", "tr").commit();
                            break;
                        case NL:
                            prefs.edit().putString("pref_lang", "nl").commit();
                            break;
                        case HR:
                            prefs.edit().putString("pref_lang", "hr").commit();
                            break;
                        case ES:
                            prefs.edit().putString("pref_lang", "es").commit();
                            break;
                        case CS:
                            prefs.edit().putString("pref_lang", "cz").commit();
                            break;
                        case FI:
                            prefs.edit().putString("pref_lang", "fi").commit();
                            break;
                        case BG:
                            prefs.edit().putString("pref_lang", "bg").commit();
                            break;
                        case PT:
                            prefs.edit().putString("pref_lang", "pt").commit();
                            break;
                        case SV:
                            prefs.edit().putString("pref_lang", "se").commit();
                            break;
                        case VI:
                            prefs.edit().putString("pref_lang", "vn").commit();
                            break;
                        case HU:
                            prefs.edit().putString("pref_lang", "hu").commit();
                            break;
                        case SK:
                            prefs.edit().putString("pref_lang", "sk").commit();
                            break;
                        case NO:
                            prefs.edit().putString("pref_lang", "no").commit();
                            break;
                        case DA:
                            prefs.edit().putString("pref_lang", "dk").commit();
                            break;
                        case SR:
                            prefs.edit().putString("pref_lang", "rs").commit();
                            break;
                        case CA:
                            prefs.edit().putString("pref_lang", "ad").commit();
                            break;
                        case LT:
                            prefs.edit().putString("pref_lang", "lt").commit();
                            break;
                        case LV:
                            prefs.edit().putString("pref_lang", "lv").commit();
                            break;
                        case ET:
                            prefs.edit().putString("pref_lang", "ee").commit();
                            break;
                        case IN:
                            prefs.edit().putString("pref_lang", "id").commit();
                            break;
                        case TH:
                            prefs.edit().putString("pref_lang", "th").commit();
                            break;
                        case KK:
                            prefs.edit().putString("pref_lang", "kz").commit();
                            break;
                        case IS:
                            prefs.edit().putString("pref_lang", "is").commit();
                            break;
                        case PK:
                            prefs.edit().putString("pref_lang", "pk").commit();
                            break;
                        case AZ:
                            prefs.edit().putString("pref_lang", "az").commit();
                            break;
                        case KA:
                            prefs.edit().putString("pref_lang", "ge").commit();
                            break;
                        case IL:
                            prefs.edit().putString("pref_lang", "il").commit();
                            break;
                        case KM:
                            prefs.edit().putString("pref_lang", "kh").commit();
                            break;
                        case ZU:
                            prefs.edit().putString("pref_lang", "za").commit();
                            break;
                        case LA:
                            prefs.edit().putString("pref_lang", "la").commit();
                            break;
                        case AL:
                            prefs.edit().putString("pref_lang", "al").commit();
                            break;
                        case BD:
                            prefs.edit().putString("pref_lang", "bd").commit();
                            break;
                    }
                    // Only set after a match and a possible write, so the fallback below cannot
                    // overwrite a code stored here.
                    found = true;

                    // Stops the scan at the first match, so exactly one locale is applied and at
                    // most one code is stored.
                    break;
                } else {
                    index += 1;
                }
            }

            // Reached when the default Locale equals no constant, for example en_AU or a language
            // with no entry. English without a country is applied and "en" is stored, which is
            // also what the stored-code branch applies for "en" on later calls.
            if (found == false) {
                setLanguage(this.context, Locale.ENGLISH);
                prefs.edit().putString("pref_lang", "en").commit();
            }
        } else if (prefLang.equals("en")) {
            setLanguage(this.context, SYS_LOCALE.EN_ENGLISH.getLocale());
        } else if (prefLang.equals("tw")) {
            setLanguage(this.context, SYS_LOCALE.TW_TAIWAN.getLocale());
        } else if (prefLang.equals("cn")) {
            setLanguage(this.context, SYS_LOCALE.CN_SIMPLIFIED_CHINESE.getLocale());
        } else if (prefLang.equals("jp")) {
            setLanguage(this.context, SYS_LOCALE.JP_JAPANESE.getLocale());
        } else if (prefLang.equals("ko")) {
            setLanguage(this.context, SYS_LOCALE.KO_KOREAN.getLocale());
        } else if (prefLang.equals("de")) {
            setLanguage(this.context, SYS_LOCALE.DE_GERMAN.getLocale());
        } else if (prefLang.equals("fr")) {
            setLanguage(this.context, SYS_LOCALE.FR_FRENCH.getLocale());
        } else if (prefLang.equals("it")) {
            setLanguage(this.context, SYS_LOCALE.IT_ITALIAN.getLocale());
        } else if (prefLang.equals("pl")) {
            setLanguage(this.context, SYS_LOCALE.PL.getLocale());
        } else if (prefLang.equals("gr")) {
            setLanguage(this.context, SYS_LOCALE.EL.getLocale());
        } else if (prefLang.equals("ru")) {
            setLanguage(this.context, SYS_LOCALE.RU.getLocale());
        } else if (prefLang.equals("ae")) {
            setLanguage(this.context, SYS_LOCALE.AR.getLocale());
        } else if (prefLang.equals("ua")) {
            setLanguage(this.context, SYS_LOCALE.UK.getLocale());
        } else if (prefLang.equals("ro")) {
            setLanguage(this.context, SYS_LOCALE.RO.getLocale());
        } else if (prefLang.equals("in")) {
            // As in getLocale, "in" applies Hindi, and "id" further down applies the IN constant.
            setLanguage(this.context, SYS_LOCALE.HI.getLocale());
        } else if (prefLang.equals("tr")) {
            setLanguage(this.context, SYS_LOCALE.TR.getLocale());
        } else if (prefLang.equals("nl")) {
            setLanguage(this.context, SYS_LOCALE.NL.getLocale());
        } else if (prefLang.equals("hr")) {
            setLanguage(this.context, SYS_LOCALE.HR.getLocale());
        } else if (prefLang.equals("es")) {
            setLanguage(this.context, SYS_LOCALE.ES.getLocale());
        } else if (prefLang.equals("cz")) {
            setLanguage(this.context, SYS_LOCALE.CS.getLocale());
        } else if (prefLang.equals("fi")) {
            setLanguage(this.context, SYS_LOCALE.FI.getLocale());
        } else if (prefLang.equals("bg")) {
            setLanguage(this.context, SYS_LOCALE.BG.getLocale());
        } else if (prefLang.equals("pt")) {
            setLanguage(this.context, SYS_LOCALE.PT.getLocale());
        } else if (prefLang.equals("se")) {
            setLanguage(this.context, SYS_LOCALE.SV.getLocale());
        } else if (prefLang.equals("vn")) {
            setLanguage(this.context, SYS_LOCALE.VI.getLocale());
        } else if (prefLang.equals("hu")) {
            setLanguage(this.context, SYS_LOCALE.HU.getLocale());
        } else if (prefLang.equals("sk")) {
            setLanguage(this.context, SYS_LOCALE.SK.getLocale());
        } else if (prefLang.equals("no")) {
            setLanguage(this.context, SYS_LOCALE.NO.getLocale());
        } else if (prefLang.equals("dk")) {
            setLanguage(this.context, SYS_LOCALE.DA.getLocale());
        } else if (prefLang.equals("rs")) {
            setLanguage(this.context, SYS_LOCALE.SR.getLocale());
        } else if (prefLang.equals("ad")) {
            setLanguage(this.context, SYS_LOCALE.CA.getLocale());
        } else if (prefLang.equals("lt")) {
            setLanguage(this.context, SYS_LOCALE.LT.getLocale());
        } else if (prefLang.equals("lv")) {
            setLanguage(this.context, SYS_LOCALE.LV.getLocale());
        } else if (prefLang.equals("ee")) {
            setLanguage(this.context, SYS_LOCALE.ET.getLocale());
        } else if (prefLang.equals("id")) {
            setLanguage(this.context, SYS_LOCALE.IN.getLocale());
        } else if (prefLang.equals("th")) {
            setLanguage(this.context, SYS_LOCALE.TH.getLocale());
        } else if (prefLang.equals("kz")) {
            setLanguage(this.context, SYS_LOCALE.KK.getLocale());
        } else if (prefLang.equals("is")) {
            setLanguage(this.context, SYS_LOCALE.IS.getLocale());
        } else if (prefLang.equals("pk")) {
            setLanguage(this.context, SYS_LOCALE.PK.getLocale());
        } else if (prefLang.equals("az")) {
            setLanguage(this.context, SYS_LOCALE.AZ.getLocale());
        } else if (prefLang.equals("ge")) {
            setLanguage(this.context, SYS_LOCALE.KA.getLocale());
        } else if (prefLang.equals("il")) {
            setLanguage(this.context, SYS_LOCALE.IL.getLocale());
        } else if (prefLang.equals("kh")) {
            setLanguage(this.context, SYS_LOCALE.KM.getLocale());
        } else if (prefLang.equals("za")) {
            setLanguage(this.context, SYS_LOCALE.ZU.getLocale());
        } else if (prefLang.equals("la")) {
            setLanguage(this.context, SYS_LOCALE.LA.getLocale());
        } else if (prefLang.equals("al")) {
            setLanguage(this.context, SYS_LOCALE.AL.getLocale());
        } else if (prefLang.equals("bd")) {
            setLanguage(this.context, SYS_LOCALE.BD.getLocale());
        }
    }

    /**
     * Supported locales, each tying one enum name to one Locale. Declaration order decides
     * setLang's scan. A constant is reachable by short code only if it also has a case in
     * setLang's switch and a branch in both getLocale and setLang's else-if chain. Some names hold
     * equal locales: CN_PRC, CN_SIMPLIFIED_CHINESE and CN_CHINA are all zh_CN, so only the first
     * of them, CN_PRC, is ever matched by the scan.
     */
    public enum SYS_LOCALE {
        EN_CANADA(Locale.CANADA),
        EN_ENGLISH(Locale.ENGLISH),
        EN_UK(Locale.UK),
        EN_US(Locale.US),
        TW_TAIWAN(Locale.TAIWAN),
        TW_TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE),
        CN_PRC(Locale.PRC),
        CN_SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE),
        CN_CHINA(Locale.CHINA),
        CN_CHINESE(Locale.CHINESE),
        JP_JAPAN(Locale.JAPAN),
        JP_JAPANESE(Locale.JAPANESE),
        KO_KOREA(Locale.KOREA),
        KO_KOREAN(Locale.KOREAN),
        DE_GERMAN(Locale.GERMAN),
        DE_GERMANY(Locale.GERMANY),
        FR_FRANCE(Locale.FRANCE),
        FR_CANADA_FRENCH(Locale.CANADA_FRENCH),
        FR_FRENCH(Locale.FRENCH),
        IT_ITALIAN(Locale.ITALIAN),
        IT_ITALY(Locale.ITALY),
        /**
         * From here on, each locale is built with an explicit language and country. setLang's
         * exact match needs the device default to carry both, so pl_PL matches PL, while plain
         * "pl", or "pl" with another country, does not.
         */
        PL(new Locale("pl", "PL")),
        EL(new Locale("el", "EL")),
        RU(new Locale("ru", "RU")),
        AR(new Locale("ar", "AR")),
        UK(new Locale("uk", "UK")),
        RO(new Locale("ro", "RO")),
        HI(new Locale("hi", "HI")),
        TR(new Locale("tr", "TR")),
        NL(new Locale("nl", "NL")),
        HR(new Locale("hr", "HR")),
        ES(new Locale("es", "ES")),
        CS(new Locale("cs", "CS")),
        FI(new Locale("fi", "FI")),
        BG(new Locale("bg", "BG")),
        PT(new Locale("pt", "PT")),
        SV(new Locale("sv", "SV")),
        VI(new Locale("vi", "VI")),
        HU(new Locale("hu", "HU")),
        SK(new Locale("sk", "SK")),
        NO(new Locale("no", "NO")),
        DA(new Locale("da", "DA")),
        SR(new Locale("sr", "SR")),
        CA(new Locale("ca", "CA")),
        LT(new Locale("lt", "LT")),
        LV(new Locale("lv", "LV")),
        ET(new Locale("et", "ET")),
        /**
         * Built with language "in" and reached through the code "id". The code "in" belongs to HI.
         */
        IN(new Locale("in", "IN")),
        TH(new Locale("th", "TH")),
        KK(new Locale("kk", "KK")),
        IS(new Locale("is", "IS")),
        /**
         * Here the enum name comes from the country part: language "ur", country "PK".
         */
        PK(new Locale("ur", "PK")),
        AZ(new Locale("az", "AZ")),
        KA(new Locale("ka", "KA")),
        /**
         * Uses "iw" as its language with country "IL", so the enum name and the short code "il"
         * both follow the country.
         */
        IL(new Locale("iw", "IL")),
        /**
         * Country is "KH" while the enum name is KM, its language code being "km". The short code
         * for it is "kh".
         */
        KM(new Locale("km", "KH")),
        ZU(new Locale("zu", "ZU")),
        /**
         * Language is "lo" and country "LA". The enum name and its short code "la" follow the
         * country.
         */
        LA(new Locale("lo", "LA")),
        AL(new Locale("sq", "AL")),
        BD(new Locale("bn", "BD"));

        /**
         * Fixed per constant by the constructor. getLocale returns this same Locale instance on
         * every call.
         */
        private Locale locale;

        private SYS_LOCALE(Locale locale) {
            this.locale = locale;
        }

        public Locale getLocale() {
            return locale;
        }
    }
}

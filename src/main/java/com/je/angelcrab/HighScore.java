/*
 * Keeps the best score as decimal text in highscore.txt inside the application data directory.
 * get_current returns 0 when the directory, the file or its content is missing, and logs the
 * reason. update creates the directory when needed, then overwrites the file and logs whether the
 * write succeeded.
 */
package com.je.angelcrab;

import com.fenrorio.libapplicationdata.ApplicationData;
import com.fenrorio.libos.File;

import eq.api.IntegerStatic;
import eq.api.Log;
import eq.api.StringStatic;

public class HighScore extends eq.api.Object
{
    public static final int com_je_angelcrab_HighScore_get_current() {
        File dd = ApplicationData.com_fenrorio_libapplicationdata_ApplicationData_for_this_application();
        if(dd == null) {
            Log.eq_api_Log_error((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("Cannot read high score: No application data directory"), null);
            return 0;
        }
        // This only builds the path; the file may not exist yet.
        File ff = dd.entry(StringStatic.eq_api_StringStatic_for_strptr("highscore.txt"));
        if(!ff.is_file()) {
            Log.eq_api_Log_debug((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("High score file `%s' does not exist.").printf().add((eq.api.Object) ff), null);
            return 0;
        }
        eq.api.String txt = ff.get_contents_string();
        if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object) txt)) {
            Log.eq_api_Log_warning((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("High score file `%s' is empty.").printf().add((eq.api.Object) ff), null);
            return 0;
        }
        Log.eq_api_Log_debug((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("High score file contents: `%s'").printf().add((eq.api.Object) txt), null);
        // Content that does not parse as an integer falls back to 0.
        return IntegerStatic.eq_api_IntegerStatic_as_integer((eq.api.Object) txt, 0);
    }

    public static final void com_je_angelcrab_HighScore_update(int score) {
        File dd = ApplicationData.com_fenrorio_libapplicationdata_ApplicationData_for_this_application();
        if(dd == null) {
            Log.eq_api_Log_error((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("No application data file system found for this application"), null);
            return;
        }
        // A failure to create the directory is only logged; the write below is still attempted and
        // reports its own failure.
        if(dd.is_directory() == false) {
            if(dd.mkdir_recursive() == false) {
                Log.eq_api_Log_error((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("Failed to create directory: `%s'").printf().add((eq.api.Object) dd), null);
            }
        }
        File ff = dd.entry(StringStatic.eq_api_StringStatic_for_strptr("highscore.txt"));
        // The whole file is replaced by the score in decimal, so 42 is stored as "42".
        if(!ff.set_contents_string(StringStatic.eq_api_StringStatic_for_integer(score))) {
            Log.eq_api_Log_error((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("Failed to write high score file: `%s'").printf().add((eq.api.Object) ff), null);
        }
        else {
            Log.eq_api_Log_debug((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("High score successfully written to: `%s'").printf().add((eq.api.Object) ff), null);
        }
    }
}

package app.logsync;

import app.codec.Codec;

import java.util.regex.Pattern;

public interface LogFileSpec {
    // log file names such as logs-42.json, capturing the number
    Pattern pattern = Pattern.compile("logs-([\\d]+)\\.json");


    /**
     * Interface fields are static and final, so this one codec is shared by every user.
     */
    Codec pool = new Codec(6);

}

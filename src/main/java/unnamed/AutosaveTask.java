package unnamed;

import java.util.TimerTask;

import jpasskeeper.JPassKeeper;

/**
 * Periodic task that refreshes the window title and saves the data
 * once the autosave interval has passed after an edit.
 */
class AutosaveTask extends TimerTask {

    // parent app holding needed data and methods 
    final JPassKeeper passKeeper;

    // last moment no unsaved edits were seen, or of the last save
    private long lastSaveTime;

    private static String titlePrefix = "";

    private static String titleNoFile = "";

    private static String multiuserSuffix = "";

    private static String lockedTitleTag = "";

    private static String defaultTitleTag = "";

    private static String editedMarker = "";

    private static String titleSuffix = "";

    static {
        titlePrefix = decryptString(titlePrefix);
        titleNoFile = decryptString(titleNoFile);
        multiuserSuffix = decryptString(multiuserSuffix);
        lockedTitleTag = decryptString(lockedTitleTag);
        defaultTitleTag = decryptString(defaultTitleTag);
        editedMarker = decryptString(editedMarker);
        titleSuffix = decryptString(titleSuffix);
    }

    public AutosaveTask( JPassKeeper passKeeper ) {
        super();
        this.passKeeper = passKeeper;
        lastSaveTime = 0;
    }

    // called by Timer at determined rate
    public void run() {

        // actualize current window header
        updateTitle();

        // without edits just remember the time, else save once the
        // autosave interval (in minutes) has passed
        if ( !Settings.getInstance().wasEdited() )
            lastSaveTime = System.currentTimeMillis();
        else if ( Settings.getInstance().getAutosaveInterval() > 0 ) {

            if ( System.currentTimeMillis() >= lastSaveTime + Settings.getInstance().getAutosaveInterval() * 60 * 1000 ) {
                passKeeper.saveData();
                lastSaveTime = System.currentTimeMillis();
            }

        }

    }

    // builds the window title from the file, lock and edit state
    private void updateTitle() {

        String title = AutosaveTask.titlePrefix;

        // file name if a file is present
        if (Settings.getInstance().hasSourceFile())
            title += Settings.getInstance().getSourceFile().toString();
        else title +=  titleNoFile;

        // set when something was appended after the file name
        boolean signToAppend = false;

        String compound = AutosaveTask.titlePrefix;

        // file locked by this instance with multiuser support
        if ( Settings.getInstance().hasSourceFile() &&
             Settings.getInstance().getSourceFile().isLockedForThisInstance() &&
             Settings.getInstance().isMultiuserSupport() ) {

             title += multiuserSuffix;

             compound = lockedTitleTag;

             signToAppend = true;

         }
          
        // edited state
        if ( Settings.getInstance().wasEdited() ) {

            title += compound + (signToAppend ? titlePrefix : defaultTitleTag) + editedMarker;

            signToAppend = true;

         }
           
        if ( signToAppend )
            title += titleSuffix;

        passKeeper.frame.setTitle( title );

    }

    private static String decryptString(String toDecrypt) {
        int len = toDecrypt.length();
        char[] result = new char[len];
        for (int i = 0; i < len; i++)
            result[i] = (char)( toDecrypt.charAt(i) ^ 0xffffb528 );
        return new String(result);
    }

}

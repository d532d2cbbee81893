/*
 * Holds the application's settings in one shared instance and moves them between fields and a
 * dom4j XML document, while a static Properties object backed by a config file keeps the global
 * preferences. The constructor registers itself as the shared instance and, when given a document,
 * reads the settings element through loadSettings. saveSettings writes the properties file first,
 * then rebuilds the settings element and the footer element in the document. Element names,
 * attribute names and property keys are held as encoded strings that the static initializer
 * decodes in place with decryptValue before any instance can exist. Setters other than those for
 * window geometry and the source file raise an edited flag when the value really changes, and
 * loading clears that flag again.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

/**
 *    Application settings. Window layout, backup, cipher and multiuser
 *    options are stored in the document; global preferences such as the
 *    ftp host are stored in a separate properties file.
 */
public class Settings {
    public static boolean full(){ return true; }

    /**
     * Assigned once in the static initializer from the decoded configFilePath; loadProperties
     * reads this file and saveProperties writes it.
     */
    static final File configFile;

    static final long defaultLockTimeout = 600000L;
    /**
     * Each instance starts with the default, and nothing in this class assigns the field again, so
     * getLockTimeout always returns it.
     */
    private long lockTimeout = defaultLockTimeout;

    private int posX = 100;
    private int posY = 100;

    private int width = 400;
    private int height = 400;

    private int dividor = 100;
    /**
     * Instance initializers like this one read static defaults that are already decoded, because
     * class initialization, including the static block, finishes before any constructor runs.
     */
    private String plaf = defaultPlaf;

    private boolean localBackup = false;
    private boolean backupToFtp = false;
    private File backupDir = new File(defaultBackupDirPath);

    private boolean randomCipher = true;
    private String cipherName = defaultCipherName;

    /**
     * Dirty flag, raised by setters that change a value, cleared at the end of loadSettings and
     * exposed through wasEdited.
     */
    private boolean edited = false;
    /**
     * Kept in memory only: neither loadSettings nor saveSettings reads or writes it.
     */
    private byte[] password = null;
    
    private String backupFtpHost = defaultValue;
    private String backupFtpUser = defaultValue;
    private String backupFtpPassword = defaultValue;    
    
    private boolean multiuserSupport = false;
    private int autosaveInterval = 30;
    
    private LockedFile sourceFile;
    
    /**
     * Shared by all instances; it is first created in the static initializer, and loadProperties
     * replaces it whenever the config file is readable.
     */
    private static Properties properties;		
    
    // singleton
    private static Settings instance;
    /**
     * Registers this object as the shared instance before anything else, so even a call with a
     * null document replaces the previous instance. In that case all fields keep their defaults
     * and sourceFile stays null; otherwise the settings are read first and the source file is
     * stored afterwards.
     */
    public Settings(Document g, LockedFile sourceFile){
        instance = this;
        if (g == null) return;
        loadSettings(g);
        this.sourceFile = sourceFile;
    }
    /**
     * Returns the most recently constructed Settings, or null when none has been constructed yet.
     */
    public static Settings getInstance(){
        return instance;
    }

    /**
     * Encoded constants; the static initializer overwrites each one with its decoded form, so any
     * read after class initialization sees decoded text.
     */
    static String encodedValue1 = "";
    static String encodedValue2 = "";
    static String encodedValue3 = ""; 	
    static String encodedValue4 = "";
    static String encodedValue5 = "";
    static String encodedValue6 = "";

    static String encodedValue7 = "";
    static String encodedValue8 = "";
    static String encodedValue9 = "";
    static String encodedValue10 = "";
    static String encodedValue11 = "";

    private static String encodedValue13 = "";
    private static String encodedValue14 = "";
    private static String encodedValue15 = "";
    private static String encodedValue16= "";
    private static String encodedValue17 = "";
    private static String encodedValue18 = "";

    private static String defaultPlaf = "";
    private static String defaultBackupDirPath = "";
    private static String defaultCipherName = "";
    private static String defaultValue = "";
    
    private static String settingsNodeName = "";
    private static String windowNodeName = "";

    private static String attrX = "";
    private static String attrY = "";
    private static String attrWidth = "";
    private static String attrHeight = "";
    private static String attrDividor = "";
    private static String attrPlaf = "";

    private static String backupNodeName = ""; 
    private static String attrLocalBackup = "";
    private static String attrBackupDir = "";

    private static String ftpNodeName = "";
    private static String attrBackupToFtp = "";
    private static String attrFtpHost = "";
    private static String attrFtpUser = "";
    private static String attrFtpPassword = "";

    private static String autosaveNodeName = "";
    private static String attrAutosaveInterval = "";

    private static String cipherNodeName = "";
    private static String attrRandomCipher = "";
    private static String attrCipherName = "";

    private static String multiuserNodeName = "";
    private static String attrMultiuser = "";

    private static String trueValue = "";
    private static String falseValue = "";

    private static String footerNodeName = "";
    private static String footerText = "";
    
    private static String fileCreateError = "";
    private static String storeComment = "";

    private static String saveFtpHostKey = "";
    private static String saveFtpPasswordKey = "";
    private static String saveFtpUserIdKey = "";
    private static String loadLastFileKey = "";
    private static String ftpHostKey = "";  
    private static String ftpUserIdKey = "";
    private static String ftpPasswordKey ="";
    private static String lastFilenameKey ="";
    private static String configFilePath = "";
    
    static {
        // Static fields are initialized in textual order, so every encoded field declared above
        // already holds its encoded value when this block runs, and each one is decoded in place
        // exactly once.
        encodedValue1 = decryptValue(encodedValue1);
        encodedValue2 = decryptValue(encodedValue2);
        encodedValue3 = decryptValue(encodedValue3);
        encodedValue4 = decryptValue(encodedValue4);
        encodedValue5 = decryptValue(encodedValue5);
        encodedValue6 = decryptValue(encodedValue6);
        encodedValue7 = decryptValue(encodedValue7);
        encodedValue8 = decryptValue(encodedValue8);
        encodedValue9 = decryptValue(encodedValue9);
        encodedValue10 = decryptValue(encodedValue10);
        encodedValue11 = decryptValue(encodedValue11);
        encodedValue13 = decryptValue(encodedValue13);
        encodedValue14 = decryptValue(encodedValue14);
        encodedValue15 = decryptValue(encodedValue15);
        encodedValue16 = decryptValue(encodedValue16);
        encodedValue17 = decryptValue(encodedValue17);
        encodedValue18 = decryptValue(encodedValue18);
        
        defaultPlaf = decryptValue(defaultPlaf);
        defaultBackupDirPath = decryptValue(defaultBackupDirPath);
        defaultCipherName = decryptValue(defaultCipherName);
        defaultValue = decryptValue(defaultValue);    
        
        // xml
        settingsNodeName = decryptValue(settingsNodeName);
        windowNodeName = decryptValue(windowNodeName);
        attrX = decryptValue(attrX);
        attrY = decryptValue(attrY);
        attrWidth = decryptValue(attrWidth);
        attrHeight = decryptValue(attrHeight);
        attrDividor = decryptValue(attrDividor);
        attrPlaf = decryptValue(attrPlaf);
        backupNodeName = decryptValue(backupNodeName);
        attrLocalBackup = decryptValue(attrLocalBackup);
        attrBackupDir = decryptValue(attrBackupDir);
        ftpNodeName = decryptValue(ftpNodeName);
        attrBackupToFtp = decryptValue(attrBackupToFtp);
        attrFtpHost = decryptValue(attrFtpHost);
        attrFtpUser = decryptValue(attrFtpUser);
        attrFtpPassword = decryptValue(attrFtpPassword);
        autosaveNodeName = decryptValue(autosaveNodeName);
        attrAutosaveInterval = decryptValue(attrAutosaveInterval);
        cipherNodeName = decryptValue(cipherNodeName);
        attrRandomCipher = decryptValue(attrRandomCipher);
        attrCipherName = decryptValue(attrCipherName);
        multiuserNodeName = decryptValue(multiuserNodeName);
        attrMultiuser = decryptValue(attrMultiuser);
        trueValue = decryptValue(trueValue);
        falseValue = decryptValue(falseValue);
        footerNodeName = decryptValue(footerNodeName);
        footerText = decryptValue(footerText);
        
        fileCreateError = decryptValue(fileCreateError);
        storeComment = decryptValue(storeComment);
       
        // properties keys
        saveFtpHostKey = decryptValue(saveFtpHostKey);
        saveFtpPasswordKey = decryptValue(saveFtpPasswordKey);
        saveFtpUserIdKey = decryptValue(saveFtpUserIdKey);
        loadLastFileKey = decryptValue(loadLastFileKey);
        ftpHostKey = decryptValue(ftpHostKey);  
        ftpUserIdKey = decryptValue(ftpUserIdKey);
        ftpPasswordKey = decryptValue(ftpPasswordKey);
        lastFilenameKey = decryptValue(lastFilenameKey);        
        configFilePath = decryptValue(configFilePath);
        
        // loadProperties needs both the file and a Properties object, so these three steps come
        // last and in this order.
        configFile = new File(configFilePath);
        properties = new Properties();
        loadProperties();
        
    }

    /**
     * Looks up each sub-element of the settings element under the root and applies it through the
     * setters; an absent element leaves the current values. Inside an element that is present,
     * every attribute read here must exist, and the numbers must parse, because dom4j returns null
     * for a missing attribute and the getValue call then throws. The cipher name attribute is the
     * only optional one.
     */
    private void loadSettings(Document g) {
        Element nodeSettings = g.getRootElement().element(settingsNodeName);
        if (nodeSettings != null) {
            Element windowNode = nodeSettings.element(windowNodeName);
            if (windowNode != null) {
                setX(Integer.parseInt(windowNode.attribute(attrX).getValue()));
                setY(Integer.parseInt(windowNode.attribute(attrY).getValue()));
                setWidth(Integer.parseInt(windowNode.attribute(attrWidth).getValue()));
                setHeight(Integer.parseInt(windowNode.attribute(attrHeight).getValue()));
                setDividor(Integer.parseInt(windowNode.attribute(attrDividor).getValue()));
                setPlaf(windowNode.attribute(attrPlaf).getValue());
            }

            Element backupNode = nodeSettings.element(backupNodeName);
            if (backupNode != null) {
                // Boolean.valueOf yields true only for the text true in any letter case; any other
                // text reads as false.
                setLocalBackup(Boolean.valueOf(backupNode.attribute(attrLocalBackup).getValue()).booleanValue());
                // The path goes through setBackupDir, which compares absolute paths before it
                // marks a change.
                setBackupDir( new File(backupNode.attribute(attrBackupDir).getValue()));
                
                Element ftpNode = backupNode.element(ftpNodeName);
                if (ftpNode  != null) {
                    setBackupToFTP(Boolean.valueOf(ftpNode.attribute(attrBackupToFtp).getValue()).booleanValue());
                    setBackupFTPHost(ftpNode.attribute(attrFtpHost).getValue());
                    setBackupFTPUser(ftpNode.attribute(attrFtpUser).getValue());
                    setBackupFTPPassword(ftpNode.attribute(attrFtpPassword).getValue());
                }
            }         

            Element autosaveNode = nodeSettings.element(autosaveNodeName);
            if (autosaveNode != null){
                this.setAutosaveInterval(Integer.parseInt(autosaveNode.attribute(attrAutosaveInterval).getValue()));
            }


            Element cipherNode = nodeSettings.element(cipherNodeName);

            if (cipherNode != null) {
                // A missing name attribute falls back to the default cipher name, which also sets
                // the random flag through setCipherName.
                Attribute cipherNameAttr = cipherNode.attribute(attrCipherName);
                if (cipherNameAttr == null)
                    setCipherName(defaultCipherName);
                else {
                    setCipherName(cipherNameAttr.getValue());
                }

                // The order matters because setCipherName also sets randomCipher. Example: the
                // name attribute holds a custom name and the random attribute reads true.
                // setCipherName clears the flag, setRandomCipher raises it again, and the next
                // step resets the name to the default. The result is random with the default name.
                // When the random attribute is false, the stored name is kept.
                setRandomCipher(Boolean.valueOf(cipherNode.attribute(attrRandomCipher).getValue()).booleanValue());
                if (isRandomCipher())
                    setCipherName(defaultCipherName);
            }
            

             Element multiuserNode = nodeSettings.element(multiuserNodeName);
            if (multiuserNode != null) {
                setMultiuserSupport(Boolean.valueOf(multiuserNode.attribute(attrMultiuser).getValue()).booleanValue());
            }


        }

        // The setters above raise the edited flag while they apply the loaded values, so it is
        // cleared here to mark the freshly loaded state as unchanged.
        setWasEdited(false);
    }

    private void ensureLoaded(){

    }

    /**
     * Writes the properties file first. It then replaces any existing settings element with a new
     * one appended at the end of the root, so repeated calls never leave duplicates. Boolean
     * attributes use the decoded true and false texts, except multiuser, which is written with
     * Boolean.toString.
     */
    public void saveSettings(Document doc) {
        saveProperties();

        DocumentFactory docFactory = new DocumentFactory();
        Element nodeSettings = doc.getRootElement().element(settingsNodeName);
        if (nodeSettings != null)
            nodeSettings.detach();

        nodeSettings = docFactory.createElement(settingsNodeName);

        Element windowNode = docFactory.createElement(windowNodeName);
        windowNode.add(docFactory.createAttribute(windowNode, attrX, Integer.toString(getX())));
        windowNode.add(docFactory.createAttribute(windowNode, attrY, Integer.toString(getY())));

        windowNode.add(docFactory.createAttribute(windowNode, attrWidth, Integer.toString(getWidth())));
        windowNode.add(docFactory.createAttribute(windowNode, attrHeight, Integer.toString(getHeight())));
        windowNode.add(docFactory.createAttribute(windowNode, attrDividor, Integer.toString(getDividor())));
        windowNode.add(docFactory.createAttribute(windowNode, attrPlaf, getPlaf()));
        nodeSettings.add(windowNode);


        Element backupNode = docFactory.createElement(backupNodeName);
        backupNode.add(docFactory.createAttribute(backupNode, attrLocalBackup, isLocalBackup() ? trueValue : falseValue));
        // Stored as an absolute path, which loadSettings turns back into a File.
        backupNode.add(docFactory.createAttribute(backupNode, attrBackupDir, getBackupDir().getAbsolutePath()));


        Element ftpNode = docFactory.createElement(ftpNodeName);

        ftpNode.add(docFactory.createAttribute(ftpNode, attrBackupToFtp, isBackupToFTP() ? trueValue : falseValue));
        ftpNode.add(docFactory.createAttribute(ftpNode, attrFtpHost, getBackupFTPHost()));
        ftpNode.add(docFactory.createAttribute(ftpNode, attrFtpUser, getBackupFTPUser()));
        // The getters return trimmed text, so whitespace around the stored FTP values is not
        // written.
        ftpNode.add(docFactory.createAttribute(ftpNode, attrFtpPassword, getBackupFTPPassword()));        
        backupNode.add(ftpNode);              


        nodeSettings.add(backupNode);

        Element autosaveNode = docFactory.createElement(autosaveNodeName);
        autosaveNode.add(docFactory.createAttribute(autosaveNode, attrAutosaveInterval, Integer.toString(getAutosaveInterval())));

        nodeSettings.add(autosaveNode);

        Element cipherNode = docFactory.createElement(cipherNodeName);
        cipherNode.add(docFactory.createAttribute(cipherNode, attrRandomCipher, isRandomCipher() ? trueValue : falseValue));
        cipherNode.add(docFactory.createAttribute(cipherNode, attrCipherName, getCipherName()));

        nodeSettings.add(cipherNode);

        Element multiuserNode = docFactory.createElement(multiuserNodeName);
        multiuserNode.add(docFactory.createAttribute(multiuserNode, attrMultiuser, new Boolean(isMultiuserSupport()).toString()));
        nodeSettings.add(multiuserNode);

        doc.getRootElement().add(nodeSettings);
        
        // The footer is detached and appended again so that it follows the freshly added settings
        // element as the last child of the root.
        Element footer = doc.getRootElement().element(footerNodeName);
        if (footer != null)
            footer.detach();

        footer = docFactory.createElement(footerNodeName);
        footer.setText(footerText);
        doc.getRootElement().add(footer);
    }

    public void setMultiuserSupport(boolean multiuserSupport) {
        // Comparing before assigning means that applying the current value again leaves the edited
        // flag untouched; the other flag-raising setters follow the same pattern.
        if (this.multiuserSupport == multiuserSupport) return;
        setWasEdited(true);
        this.multiuserSupport = multiuserSupport;
    }
    public boolean isMultiuserSupport(){
        return this.multiuserSupport;
    }

    /**
     * When no password is stored yet, any call marks the settings edited, even one passing null.
     * Otherwise Arrays.equals compares contents, so an equal array held in a different object is
     * ignored. The array reference is kept as passed.
     */
    public void setPassword(byte[] password) {
        if (this.password != null)
            if (Arrays.equals(this.password, password))
                return;

        setWasEdited(true);
        this.password = password;
    }

    public byte[] getPassword() {
        ensureLoaded();

        return password;
    }

    public boolean isLocalBackup(){
        return localBackup;
    }

    public void setLocalBackup(boolean value){
        if (this.localBackup == value)
            return;
        setWasEdited(true);

        this.localBackup = value;
    }

    public File getBackupDir() {
        ensureLoaded();

        return backupDir;
    }

    public void setBackupDir(File value) {
        // Compares absolute paths, so a relative path and the absolute form of the same location
        // count as equal. A null value throws here.
        if (this.backupDir.getAbsolutePath().compareTo(value.getAbsolutePath()) == 0)
            return;
        setWasEdited(true);
        this.backupDir = value;
    }

    public String getCipherName(){
        ensureLoaded();

        return cipherName;
    }

    /**
     * Keeps randomCipher consistent with the name: a name that differs from the default clears the
     * flag, and the default name sets it. Only a real change of name reaches that step, so setting
     * the current name again changes nothing. A null value throws at the comparison.
     */
    public void setCipherName(String value){        
        if (cipherName.compareTo(value) == 0)
            return;

        setWasEdited(true);
        cipherName = value;

        // if cipherName != default then not random!!!
        if (cipherName.compareTo(defaultCipherName) != 0)
            setRandomCipher(false);
        else
            setRandomCipher(true);
    }

    public int getDividor() {
        ensureLoaded();
        return dividor;
    }

    /**
     * The geometry setters assign directly and never raise the edited flag, so moving or resizing
     * the window alone does not mark the settings as changed.
     */
    public void setDividor(int dividor) {
        this.dividor = dividor;
    }

    public int getHeight() {
        ensureLoaded();
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPlaf(){
        ensureLoaded();
        return plaf;
    }

    public void setPlaf(String plaf){
        // The comparison throws if plaf is null.
        if (this.plaf.compareTo(plaf) == 0) return;
        setWasEdited(true);

        this.plaf = plaf;
    }

    public boolean isRandomCipher(){
        return randomCipher;
    }

    public void setRandomCipher(boolean value){
        if (this.randomCipher == value) return;

        setWasEdited(true);
        this.randomCipher = value;
    }

    public int getWidth() {
        ensureLoaded();
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getX(){
        ensureLoaded();
        return posX;
    }

    public void setX(int val) {
        this.posX = val;
    }

    public int getY() {
        ensureLoaded();
        return posY;
    }

    public void setY(int value) {
        this.posY = value;
    }

    public boolean wasEdited(){
        return edited;
    }

    /**
     * Also called with false by loadSettings once the loaded values have been applied.
     */
    public void setWasEdited(boolean value){
        edited = value;
    }

    public LockedFile getSourceFile(){
        ensureLoaded();
        return sourceFile;
    }

    public long getLockTimeout() {
        return lockTimeout;
    }

    public void setSourceFile(LockedFile file) {
        this.sourceFile = file;
    }


    /**
     * XORs every char with one fixed 16-bit mask, so the length is kept and applying the method
     * twice returns the input; encoding and decoding are the same operation.
     */
    private static String decryptValue(String value){
        int length = value.length();
        char c[] = new char[length];

        for (int i = 0; i < length; i++){
            c[i] = (char)(value.charAt(i) ^ 0xf710);
        }

        return new String(c);
    }



    /**
     * Assigns every time, but raises the edited flag only on a real change.
     */
    public void setBackupToFTP(boolean value){
        if (backupToFtp != value) setWasEdited(true);
        backupToFtp = value;
    }
    public boolean isBackupToFTP(){ return backupToFtp; }

    public void setBackupFTPHost(String value){
        // Compares against the trimmed stored value but stores the raw argument. Example: the
        // stored value is "host " and the argument is "host". The trimmed comparison finds them
        // equal, so no edit is flagged, yet the field becomes "host". A null argument changes
        // nothing.
        if (value != null)
            if (getBackupFTPHost().compareTo(value) != 0) setWasEdited(true);

        if (value != null) backupFtpHost = value;
    }

    public String getBackupFTPHost(){
        // Returns the value trimmed; the field itself may keep surrounding whitespace.
        return backupFtpHost.trim();
    }

    public void setBackupFTPUser(String value){
        // Same trimmed comparison and null handling as setBackupFTPHost.
        if (value != null)
            if (getBackupFTPUser().compareTo(value) != 0) setWasEdited(true);

        if (value != null) backupFtpUser = value;
    }

    public String getBackupFTPUser(){
        return backupFtpUser.trim();        
    }

    public void setBackupFTPPassword(String value){
        // Same trimmed comparison and null handling as setBackupFTPHost.
        if (value != null)
            if (getBackupFTPPassword().compareTo(value) != 0) setWasEdited(true);

        if (value != null) backupFtpPassword = value;
    }

    public String getBackupFTPPassword(){
        return backupFtpPassword.trim();        
    }

    public void setAutosaveInterval(int value) {
        // Assigns every time, but raises the edited flag only when the interval differs.
        if (getAutosaveInterval() != value) setWasEdited(true);
        autosaveInterval = value;
    }

    public int getAutosaveInterval() {
        return autosaveInterval;
    }

    /**
     * Leaves the current properties untouched when the config file cannot be read, for example
     * when it does not exist. Otherwise a fresh Properties object replaces the old one before
     * loading, so keys that are not in the file are dropped. I/O errors are logged and not
     * rethrown.
     */
    public static void loadProperties(){
        try {
            if (!configFile.canRead()) return;

            properties = new Properties();

            try (FileInputStream propInput = new FileInputStream(configFile)) {
                properties.load(propInput);
            }
        } catch (IOException ex) {
            DebugLog.print(ex);
        }
    }

    public static void saveProperties(){
        // Unless load-last-file is enabled, the remembered file name is reset to the default
        // before storing, so a real name is written only when that option is on.
        if (!getLoadLastFileAtStartup())
            setLastFilename(defaultValue);

        try {
            // Creates the file when it is missing. Any failure, including the creation error
            // thrown here, is logged, and the config file is then deleted rather than left partly
            // written.
            if (!configFile.exists())
                if (!configFile.createNewFile()) throw new RuntimeException(fileCreateError);

            try (FileOutputStream out = new FileOutputStream(configFile)) {
                properties.store(out, storeComment);
            }
        }
        catch(Exception ex){
            DebugLog.print(ex);
            configFile.delete();
        }
    }

    private static String getProperty(String key){
        return properties.getProperty(key);
    }

    /**
     * The parameter hides the static field of the same name, so each caller chooses its own
     * fallback for an absent key.
     */
    private static String getProperty(String key, String defaultValue){
        String value = getProperty(key);
        if (value == null) return defaultValue;
        return value;
    }

    private static void setProperty(String key, String value){
        // Properties rejects null keys and values, so passing null throws.
        properties.setProperty(key, value);
    }
    
    /**
     * False when the constructor got a null document and setSourceFile has not been called since.
     */
    public boolean hasSourceFile(){
        return sourceFile != null;
    }
    public static boolean isFtp(){
        // Uses the decoded ftp node name as the property key; a missing key reads as false, and
        // otherwise Boolean.valueOf decides.
        String value = getProperty(ftpNodeName);
        if (value == null) return false;

        return Boolean.valueOf(value).booleanValue();
    }
    public static void setFtp(boolean x){
        setProperty(ftpNodeName, String.valueOf(x));
    }
    public static boolean getSaveFTPHost() {
        // Like isFtp, a missing key reads as false; the other boolean property getters below
        // follow the same rule.
        String value = getProperty(saveFtpHostKey);
        if (value == null) return false;
        return Boolean.valueOf(value).booleanValue();
    }
    public static void setSaveFTPHost(boolean x) {
        setProperty(saveFtpHostKey, String.valueOf(x));
    }
     public static boolean getSaveFTPPassword() {
        String value = getProperty(saveFtpPasswordKey);
        if (value == null) return false;

        return Boolean.valueOf(value).booleanValue();
     }

    public static void setSaveFTPPassword(boolean x){
        setProperty(saveFtpPasswordKey, String.valueOf(x));
    }

    public static boolean getSaveFTPUserId() {
        String value = getProperty(saveFtpUserIdKey);
        if (value == null) return false;

        return Boolean.valueOf(value).booleanValue();

    }

    public static void setSaveFTPUserId(boolean x) {
        setProperty(saveFtpUserIdKey, String.valueOf(x));          
    }

    /**
     * saveProperties reads this to decide whether the last file name is kept.
     */
    public static boolean getLoadLastFileAtStartup() {
        String value = getProperty(loadLastFileKey);
        if (value == null) return false;
        
        return Boolean.valueOf(value).booleanValue();

    }

    public static void setLoadLastFileAtStartup(boolean x) {
        setProperty(loadLastFileKey, String.valueOf(x));
          
    }

    public static void setFTPHost(String value){
        setProperty(ftpHostKey, value);
    }
    
    public static String getFTPHost(){
        // Falls back to the decoded default value when the key is absent, as the other string
        // property getters do.
        return getProperty(ftpHostKey, defaultValue);
    }

    public static void setFTPUserId(String value){
        setProperty(ftpUserIdKey, value);
    }
    
    public static String getFTPUserId(){
        return getProperty(ftpUserIdKey, defaultValue);
    }

    public static void setFTPPassword(String value){
        setProperty(ftpPasswordKey, value);
    }
    
    public static String getFTPPassword(){
        return getProperty(ftpPasswordKey, defaultValue);
    }

    /**
     * saveProperties overwrites this with the default value unless load-last-file is enabled.
     */
    public static void setLastFilename(String value){
        setProperty(lastFilenameKey, value);
    }

    public static String getLastFilename(){
        return getProperty(lastFilenameKey, defaultValue);
    }
} // end Settings

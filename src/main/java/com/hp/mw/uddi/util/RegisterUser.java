/*
 * Swing form that creates, updates or deactivates a publisher account by running SQL directly
 * against the registry's database over JDBC. The constructor builds the widgets and fills in
 * HSQLDB connection defaults. Pressing Submit reads every text field, opens a fresh connection and
 * picks one of three statement sequences from the selected user radio button, while the tier radio
 * button chooses which entity-limit values are written. Each submission opens and closes its own
 * connection, so no database state is kept between clicks, and results are reported only through
 * message dialogs.
 */
package com.hp.mw.uddi.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * UDDI user utility to registers new user with UDDI
 * By default, it uses Hypersonic DB
 */
public class RegisterUser extends JFrame{

    /**
     * Five placeholders in order: login, password, the current time twice, then the login again.
     * Every other column gets a literal, including the 'publisher' role, 'en' and an 'activated'
     * status, so the column order of AccountInfo must match this list exactly.
     */
    public static final String INSERT_ACCT_INFO     = "INSERT INTO AccountInfo VALUES(?, ?, 'publisher', ' ', ' ', ' ', ' ', ' ', ' ', 'true', ' ', ' ', 'en', 'activated', ?, ' ', ?, ' ', ?)";
    /**
     * Limits row keyed by login; the literals 1, 4, 2, 10 and 100 line up with the
     * maxBusinessEntity, maxBusinessService, maxBindingTemplate, maxPublisherAssertion and
     * maxTModel values that TIER1_UPDATE sets by name.
     */
    public static final String TIER1_ACCT_ENTITY_LIMITS = "INSERT INTO AccountEntityLimits VALUES(?, '1', '4', '2', '10', '100')";
    /**
     * Same shape as the tier 1 insert, but each limit is Integer.MAX_VALUE (2147483647) written as
     * a quoted string, built by concatenation when the class loads.
     */
    public static final String TIER2_ACCT_ENTITY_LIMITS = "INSERT INTO AccountEntityLimits VALUES(?, '" + Integer.MAX_VALUE + "', '" + Integer.MAX_VALUE + "', '" + Integer.MAX_VALUE + "', '" + Integer.MAX_VALUE + "', '" + Integer.MAX_VALUE + "')";
    /**
     * Reactivates an existing login; the parameters are the new password, the activation time and
     * the login, and it also resets status and blanks deletionDate, undoing what the two
     * deactivation statements below set.
     */
    public static final String UPDATE_PWD           = "UPDATE  AccountInfo  SET password = ?, status = 'activated', deletionDate = ' ', activationDate = ?  WHERE AccountInfo.login = ? ";

    /**
     * Limits are stored as quoted strings; the only parameter is the login whose existing row is
     * overwritten, so a login without an AccountEntityLimits row matches nothing and raises no
     * error.
     */
    public static final String TIER1_UPDATE         = "UPDATE AccountEntityLimits SET " +
                                                        "   maxBusinessEntity     = '1'," +
                                                        "maxBusinessService    = '4'," +
                                                        "maxBindingTemplate    = '2'," +
                                                        "maxPublisherAssertion = '10'," +
                                                        "maxTModel             = '100'" +
                                                        "WHERE  login                 = ?";

    /**
     * Counterpart of TIER1_UPDATE that raises all five limits to Integer.MAX_VALUE.
     */
    public static final String TIER2_UPDATE         = "UPDATE AccountEntityLimits SET "          +
                                                        "   maxBusinessEntity     = '" + Integer.MAX_VALUE + "'," +
                                                        "maxBusinessService    = '" + Integer.MAX_VALUE + "'," +
                                                        "maxBindingTemplate    = '" + Integer.MAX_VALUE + "'," +
                                                        "maxPublisherAssertion = '" + Integer.MAX_VALUE + "'," +
                                                        "maxTModel             = '" + Integer.MAX_VALUE + "'" +
                                                        "WHERE  login                 = ?";
    /**
     * Deactivation is split across this and the next statement; both match on login, and the
     * caller checks only the second one's update count.
     */
    public static final String UPDATE_STATUS_IS_DELETED = " UPDATE AccountInfo SET status = 'deleted'  WHERE login = ?";
    public static final String UPDATE_DELETION_TIME     = " UPDATE AccountInfo SET deletionDate = ?  WHERE login = ?";

    /**
     * Holds the three action radio buttons so exactly one of new, update and deactivate is
     * selected; nuRadio starts selected.
     */
    private ButtonGroup userGroup;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JTextField userNameText;
    private JLabel jLabel2;
    private JLabel userLabel;
    /**
     * Declared as a text field but built as a JPasswordField, so input is masked while getText
     * still returns the typed text.
     */
    private JTextField userPasswordText;
    private JRadioButton nuRadio;
    private JRadioButton uuRadio;
    private JRadioButton duRadio;
    private JPanel jPanel4;
    private JLabel jLabel7;
    private JRadioButton tier1;
    private JRadioButton tier2;
    /**
     * Separate group for tier1 and tier2, with tier1 preselected; only the new and update branches
     * read it.
     */
    private ButtonGroup tierLimits;


    private JPanel jPanel2;
    private JLabel databaseLabel;
    private JLabel jLabel3;
    private JTextField dbURLText;
    private JLabel jLabel4;
    private JTextField dbUserNameText;
    private JLabel jLabel5;
    private JTextField dbPasswordText;
    private JLabel jLabel6;
    private JTextField dbDriverText;

    private JPanel jPanel3;
    private JButton registerButton;

    /**
     * Defaults are set after initComponents because the text fields exist only once it has run;
     * the empty database password passes validation, since only the URL, user name and driver are
     * checked.
     */
    public RegisterUser(){
        initComponents();
        dbURLText.setText("jdbc:hsqldb:hsql://localhost");
        dbUserNameText.setText("sa");
        dbPasswordText.setText("");
        dbDriverText.setText("org.hsqldb.jdbcDriver");
    }

    /**
     * Builds all widgets and lays them out: the database panel goes North, the user panel Center
     * and the Submit button South of the content pane, which uses BorderLayout by default. pack
     * then sizes the frame from preferred sizes, including the 240-pixel ipadx given to each text
     * field.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        userGroup = new ButtonGroup ();
        tierLimits = new ButtonGroup ();
        jPanel1 = new JPanel ();
        jLabel1 = new JLabel ();
        userNameText = new JTextField ();
        jLabel2 = new JLabel ();
        userLabel = new JLabel ();
        userPasswordText = new JPasswordField ();
        nuRadio = new JRadioButton ();
        uuRadio = new JRadioButton ();
        duRadio = new JRadioButton ();
        jPanel4 = new JPanel ();
        jLabel7 = new JLabel ();
        tier1 = new JRadioButton ();
        tier2 = new JRadioButton ();
        jPanel2 = new JPanel ();
        databaseLabel = new JLabel ();
        jLabel3 = new JLabel ();
        dbURLText = new JTextField ();
        jLabel4 = new JLabel ();
        dbUserNameText = new JTextField ();
        jLabel5 = new JLabel ();
        dbPasswordText = new JTextField ();
        jLabel6 = new JLabel ();
        dbDriverText = new JTextField ();
        jPanel3 = new JPanel ();
        registerButton = new JButton ();

        setTitle ("Register User");
        // Closing the window ends the whole JVM through exitForm rather than just disposing the
        // frame.
        addWindowListener (new WindowAdapter () {
            public void windowClosing (WindowEvent evt) {
                exitForm (evt);
            }
        }
        );

        // Rows used in this grid are 0 for the heading, 2 for the radio buttons, 3 for the login,
        // 4 for the password and 6 for the tier panel; rows 1 and 5 hold nothing, and
        // GridBagLayout gives empty rows no height.
        jPanel1.setLayout (new GridBagLayout ());

        // BevelBorder(0) is BevelBorder.RAISED; the label alignments 1 and 2 are
        // SwingConstants.TOP and SwingConstants.LEFT.
        jPanel1.setBorder (new BevelBorder (0));
        jLabel1.setVerticalAlignment (1);
        jLabel1.setText ("Login Name");
        jLabel1.setHorizontalAlignment (2);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.weightx = 0.005;
        jPanel1.add (jLabel1, gridBagConstraints1);
        userNameText.setToolTipText ("Enter user's name");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.ipadx = 240;
        gridBagConstraints1.weightx = 0.005;
        jPanel1.add (userNameText, gridBagConstraints1);

        jLabel2.setText ("Password");
        jLabel2.setHorizontalAlignment (2);
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        jPanel1.add (jLabel2, gridBagConstraints1);

        userLabel.setText ("Enter Information About the User");
        userLabel.setForeground (Color.black);
        // Style 1 is Font.BOLD.
        userLabel.setFont (new Font ("Dialog", 1, 14));
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.ipady = 25;
        jPanel1.add (userLabel, gridBagConstraints1);

        userPasswordText.setToolTipText ("Enter user's password");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.ipadx = 240;
        jPanel1.add (userPasswordText, gridBagConstraints1);

        nuRadio.setToolTipText ("Brand new user");
        nuRadio.setSelected (true);
        nuRadio.setText ("new user");
        userGroup.add (nuRadio);
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        jPanel1.add (nuRadio, gridBagConstraints1);

        uuRadio.setToolTipText ("Active or change password");
        uuRadio.setText ("update user");
        userGroup.add (uuRadio);
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        jPanel1.add (uuRadio, gridBagConstraints1);

        duRadio.setToolTipText ("makes user inactive (cannot log in)");
        duRadio.setText ("deactivate user");
        userGroup.add (duRadio);
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        jPanel1.add (duRadio, gridBagConstraints1);

        // The tier radio buttons sit in a nested panel with JPanel's default FlowLayout, placed at
        // row 6 and spanning all three columns.
        jPanel4.setBorder (new EtchedBorder ());
        jLabel7.setText ("Set User Limits");
        jPanel4.add (jLabel7);

        tier1.setSelected (true);
        tier1.setText ("tier1");
        tierLimits.add (tier1);
        jPanel4.add (tier1);

        tier2.setText ("tier2");
        tierLimits.add (tier2);
        jPanel4.add (tier2);

        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        jPanel1.add (jPanel4, gridBagConstraints1);

        getContentPane ().add (jPanel1, "Center");

        jPanel2.setLayout (new GridBagLayout ());

        jPanel2.setBorder (new BevelBorder (0));
        databaseLabel.setText ("Enter Information about the database");
        databaseLabel.setForeground (Color.black);
        databaseLabel.setFont (new Font ("Dialog", 1, 14));
        // No gridx or gridy is set, so the RELATIVE defaults put the heading at row 0, spanning
        // two columns above the label and field pairs.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridwidth = 2;
        jPanel2.add (databaseLabel, gridBagConstraints2);

        jLabel3.setText ("Database URL");
        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        jPanel2.add (jLabel3, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.ipadx = 240;
        jPanel2.add (dbURLText, gridBagConstraints2);

        jLabel4.setText ("UserName");
        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        jPanel2.add (jLabel4, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.ipadx = 240;
        jPanel2.add (dbUserNameText, gridBagConstraints2);

        jLabel5.setText ("Password");
        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        jPanel2.add (jLabel5, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.ipadx = 240;
        jPanel2.add (dbPasswordText, gridBagConstraints2);

        jLabel6.setText ("JDBC Driver");
        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        jPanel2.add (jLabel6, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.ipadx = 240;
        jPanel2.add (dbDriverText, gridBagConstraints2);



        getContentPane ().add (jPanel2, "North");

        jPanel3.setBorder (new BevelBorder (0));
        registerButton.setText ("Submit");
        // Submit runs the whole database operation synchronously on the event dispatch thread.
        registerButton.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                registerButtonActionPerformed (evt);
            }
        }
        );

        jPanel3.add (registerButton);

        getContentPane ().add (jPanel3, "South");

        pack ();
    }//GEN-END:initComponents

    /**
     * Validates the form, runs the statement sequence for the selected action and reports the
     * outcome in a dialog. Any exception, from loading the driver to the last statement, ends in
     * one generic error dialog, with the details printed to standard output.
     */
    private void registerButtonActionPerformed (ActionEvent evt)//GEN-FIRST:event_registerButtonActionPerformed
    {
        String url = dbURLText.getText();
        String name = dbUserNameText.getText();
        String pwd  = dbPasswordText.getText();
        String driver = dbDriverText.getText();

        String uLogin = userNameText.getText();
        String uPwd = userPasswordText.getText();

        // The database password is not checked, so an empty one is allowed; every other field must
        // be non-empty, or the method returns before touching the button or the database.
        if( 0 == url.length() || 0 == name.length() || 0 == driver.length() ||
            0 == uLogin.length() || 0 == uPwd.length() ){
            JOptionPane.showMessageDialog(this, " Please fill in all fields ");
            return;
        }

        Connection connection = null;

        // Saved so the label can be restored after the operation, since it is replaced just below.
        String oldRegValue = registerButton.getText();

        registerButton.setText("Registering...");
        // Repaints at once so 'Registering...' is visible before the blocking database work holds
        // up the event thread.
        paintAll(getGraphics());

        try{
            // Loading the driver class by name lets it register with DriverManager; a wrong name
            // throws ClassNotFoundException into the catch below.
            Class.forName(driver);
            connection = DriverManager.getConnection(url, name, pwd);
            PreparedStatement ps;
            int upCount;
            String tier;

            // Milliseconds since the epoch as a decimal string; for example, a getTime() of 42
            // becomes "42". The same value is reused for every time column in this submission.
            String ts = Long.toString((new Date()).getTime());

            // Because userGroup starts with a selection, exactly one of the three branches runs;
            // the tier initializers make tier 1 the fallback if neither tier button were selected.
            if( nuRadio.isSelected() ){
                tier = TIER1_ACCT_ENTITY_LIMITS;
                if( tier1.isSelected() ){
                    tier = TIER1_ACCT_ENTITY_LIMITS;
                }else
                if( tier2.isSelected() ){
                    tier = TIER2_ACCT_ENTITY_LIMITS;
                }

                // The account row is inserted before its limits row; if this insert throws, the
                // limits insert and the success dialog are both skipped.
                ps = connection.prepareStatement( INSERT_ACCT_INFO );

                ps.setString( 1, uLogin );
                ps.setString( 2, uPwd );
                ps.setString( 3, ts );
                ps.setString( 4, ts );
                ps.setString( 5, uLogin );

                ps.execute();
                ps.close();

                // Under JDBC's default auto-commit each statement commits on its own, so the
                // account row from the previous step stays even if this one throws.
                ps = connection.prepareStatement( tier );
                ps.setString( 1, uLogin );
                ps.execute();
                ps.close();

                JOptionPane.showMessageDialog(this, (new StringBuffer()).append(uLogin).append(" Successfully Created ").toString());
            }
            else if( uuRadio.isSelected() ){
                tier = TIER1_UPDATE;
                if( tier1.isSelected() ){
                    tier = TIER1_UPDATE;
                }else
                if( tier2.isSelected() ){
                    tier = TIER2_UPDATE;
                }

                // The password update runs first because its update count decides the dialog: 0
                // rows means no account has that login.
                ps = connection.prepareStatement( UPDATE_PWD );

                ps.setString( 1, uPwd );
                ps.setString( 2, ts );
                ps.setString( 3, uLogin );

                ps.execute();
                upCount = ps.getUpdateCount();
                ps.close();

                // The tier update runs even when no account row matched, and its own update count
                // is not read.
                ps = connection.prepareStatement( tier );
                ps.setString( 1, uLogin );
                ps.execute();
                ps.close();

                if( upCount > 0 )
                    JOptionPane.showMessageDialog(this, (new StringBuffer()).append(uLogin).append(" Successfully Updated ").toString());
                else
                    JOptionPane.showMessageDialog(this, (new StringBuffer()).append(uLogin).append(" name not found ").toString());
            }
            else if( duRadio.isSelected() ){

                // The status is set before the deletion time; the dialog relies on the second
                // statement's count, which matches the same login as the first.
                ps = connection.prepareStatement( UPDATE_STATUS_IS_DELETED );
                ps.setString( 1, uLogin );
                ps.execute();
                ps.close();

                ps = connection.prepareStatement( UPDATE_DELETION_TIME );
                ps.setString( 1, ts );
                ps.setString( 2, uLogin );
                ps.execute();
                upCount = ps.getUpdateCount();
                ps.close();

                if( upCount > 0 )
                    JOptionPane.showMessageDialog(this, (new StringBuffer()).append(uLogin).append(" Successfully Deactivated ").toString());
                else
                    JOptionPane.showMessageDialog(this, (new StringBuffer()).append(uLogin).append(" name not found ").toString());
             }
            // Closed here on success; the finally block closes it again, and Connection.close on
            // an already closed connection is a no-op.
            connection.close();
        } catch(Exception se){

            JOptionPane.showMessageDialog(this, " Error! ");

            System.out.println(se.getMessage());
            se.printStackTrace();
        } finally{
            // Runs on success and on failure alike; if closing fails, the JVM exits with status 1
            // and the button label is never restored.
            if(null != connection){
                try{
                    connection.close();
                }catch(SQLException se){
                    System.out.println(se.getMessage());
                    se.printStackTrace();
                    System.exit(1);
                }
            }
        }

        // Reached after success or after a caught error, returning the button to its saved
        // 'Submit' label.
        registerButton.setText(oldRegValue);
    }//GEN-LAST:event_registerButtonActionPerformed

    /** Exit the Application */
    final void exitForm (WindowEvent evt)//GEN-FIRST:event_exitForm
    {
        System.exit(0);
    }//GEN-LAST:event_exitForm

    /**
     * Builds the frame with its defaults and makes it visible; the JVM then runs until the window
     * is closed.
     */
    public static void main(String args[]){
        RegisterUser ru = new RegisterUser();
        ru.show();
    }
}

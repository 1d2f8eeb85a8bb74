/*
 * Builds a Swing settings form with rows for the vnc, putty, rdp, cie, spider and transfer tool
 * groups. Each group has an executable path field with icon buttons and an argument field with a
 * Reset button. The constructor runs initComponents once, which lays the rows out on a
 * GridBagLayout form inside a scroll pane. Below the rows it adds a starting-port spinner, a
 * placeholder help box and a version label, and a separate bar at the bottom holds password,
 * about, save and cancel buttons. The class adds no listeners and neither loads nor stores
 * settings. Its getters return the components themselves, so other code can wire actions and move
 * values in and out.
 */
package com.privaren.mconnect.view;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import com.privaren.mconnect.ui.ComponentIds;

/**
 * A JPanel subclass whose only behavior is building its own component tree; it keeps references to
 * the interactive parts so the getters further down can return them.
 */
public class ConfigPanel extends JPanel {
    /**
     * Every component field is assigned exactly once, in initComponents, which the constructor
     * calls, so none is null once construction returns; of the labels, only versionLabel has a
     * getter, and buttonPanel and the spacers have none either.
     */
    private JButton aboutButton;
    private JButton alternateCieBrowseButton;
    private JTextField alternateCieField;
    private JButton alternateCieSearchButton;
    /**
     * Bottom button bar, added to the SOUTH region of the outer BorderLayout and outside the
     * scroll pane, so it stays in view however far the form is scrolled.
     */
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JTextField cieArgsField;
    private JButton cieResetButton;
    private JButton cieBrowseButton;
    private JTextField cieExecutableField;
    private JButton cieSearchButton;
    private JLabel vncExecutableLabel;
    private JLabel cieExecutableLabel;
    private JLabel cieArgsLabel;
    private JLabel alternateCieLabel;
    private JLabel spiderArgsLabel;
    private JLabel vncArgsLabel;
    /**
     * Empty label placed in row 99 with weighty 1.0; it shows nothing and only takes a share of
     * spare height.
     */
    private JLabel spacerLabel;
    private JLabel puttyExecutableLabel;
    private JLabel puttyArgsLabel;
    private JLabel rdpExecutableLabel;
    private JLabel rdpArgsLabel;
    /**
     * Empty label in the button bar whose weightx of 1.0 takes the spare width, which pushes the
     * Save and Cancel columns to the right edge.
     */
    private JLabel buttonSpacerLabel;
    private JLabel startingPortLabel;
    private JButton saveButton;
    private JButton setPasswordButton;
    /**
     * Holds the starting port, limited by the model set in initComponents to 10000 through 65535.
     */
    private JSpinner portSpinner;
    private JTextField puttyArgsField;
    private JButton puttyResetButton;
    private JTextField puttyExecutableField;
    private JButton puttyBrowseButton;
    private JButton puttySearchButton;
    private JTextField rdpExecutableField;
    private JButton rdpBrowseButton;
    private JButton rdpSearchButton;
    private JTextField rdpArgsField;
    private JButton rdpResetButton;
    /**
     * Bordered HTML box listing the numbered placeholders; it spans every column of the form and
     * has no getter.
     */
    private JLabel parametersHelpLabel;
    private JButton spiderResetButton;
    private JTextField spiderArgsField;
    private JButton spiderSearchButton;
    private JButton spiderBrowseButton;
    private JTextField spiderExecutableField;
    private JLabel spiderExecutableLabel;
    private JLabel transferExecutableLabel;
    private JTextField transferExecutableField;
    private JButton transferBrowseButton;
    private JLabel transferArgsLabel;
    private JTextField transferArgsField;
    private JButton transferResetButton;
    /**
     * Large centered label whose text is a literal set in initComponents; getVersionLabel returns
     * it, so its text can be replaced at run time.
     */
    private JLabel versionLabel;
    private JTextField vncArgsField;
    private JButton vncResetButton;
    private JTextField vncExecutableField;
    private JButton vncBrowseButton;
    private JButton vncSearchButton;

    /**
     * Creates new form ConfigPanel
     */
    public ConfigPanel() {
        // All components exist and are placed once this returns; no listeners are added here or in
        // initComponents, so the buttons do nothing until other code attaches actions.
        initComponents();
    }

    /**
     * Creates every component first, then sets text, icons and GridBagConstraints and adds each
     * one to the form panel or the button bar. Each constraints object is new, so any value left
     * unset keeps the GridBagConstraints default: gridx and gridy RELATIVE, no fill, CENTER
     * anchor, zero weights and zero insets. The form uses columns 0 to 3 for labels, fields,
     * browse buttons and search buttons, and the Reset buttons span columns 2 and 3.
     */
    private void initComponents() {
        vncExecutableLabel = new JLabel();
        vncExecutableField = new JTextField();
        vncArgsLabel = new JLabel();
        vncBrowseButton = new JButton();
        vncSearchButton = new JButton();
        vncArgsField = new JTextField();
        vncResetButton = new JButton();
        spacerLabel = new JLabel();
        puttyExecutableLabel = new JLabel();
        puttyExecutableField = new JTextField();
        puttyBrowseButton = new JButton();
        puttySearchButton = new JButton();
        puttyArgsLabel = new JLabel();
        puttyArgsField = new JTextField();
        puttyResetButton = new JButton();
        rdpExecutableLabel = new JLabel();
        rdpExecutableField = new JTextField();
        rdpBrowseButton = new JButton();
        rdpSearchButton = new JButton();
        rdpArgsLabel = new JLabel();
        rdpArgsField = new JTextField();
        rdpResetButton = new JButton();
        cieExecutableLabel = new JLabel();
        cieExecutableField = new JTextField();
        cieBrowseButton = new JButton();
        cieSearchButton = new JButton();
        alternateCieLabel = new JLabel();
        alternateCieField = new JTextField();
        alternateCieBrowseButton = new JButton();
        alternateCieSearchButton = new JButton();
        cieArgsLabel = new JLabel();
        cieArgsField = new JTextField();
        cieResetButton = new JButton();
        startingPortLabel = new JLabel();
        spiderExecutableLabel = new JLabel();
        spiderExecutableField = new JTextField();
        spiderBrowseButton = new JButton();
        spiderSearchButton = new JButton();
        spiderArgsLabel = new JLabel();
        spiderArgsField = new JTextField();
        spiderResetButton = new JButton();
        transferExecutableLabel = new JLabel();
        transferExecutableField = new JTextField();
        transferBrowseButton = new JButton();
        transferArgsLabel = new JLabel();
        transferArgsField = new JTextField();
        transferResetButton = new JButton();
        portSpinner = new JSpinner();
        parametersHelpLabel = new JLabel();
        versionLabel = new JLabel();
        buttonPanel = new JPanel();
        setPasswordButton = new JButton();
        aboutButton = new JButton();
        buttonSpacerLabel = new JLabel();
        saveButton = new JButton();
        cancelButton = new JButton();
        // Local form panel that holds all labelled rows; it is not stored in a field and is
        // reachable afterward only through the scroll pane it is wrapped in.
        JPanel panel = new JPanel();
        // The outer panel uses BorderLayout: the scrollable form goes in CENTER and takes all
        // remaining space, and the button bar goes in SOUTH at its preferred height.
        setLayout(new BorderLayout());
        // 10 pixel empty margin on every side of the form, inside the scroll pane's viewport.
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new GridBagLayout());
        vncExecutableLabel.setText("VNC Executable:");
        // Labels sit in column 0 with an EAST anchor so their text lines up against the fields;
        // the bottom inset of 5 separates one row from the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        panel.add(vncExecutableLabel, gridBagConstraints);
        // weightx 1.0 on this field makes column 1 take all extra width, because GridBagLayout
        // gives each column the largest weight among its components and no other form component
        // sets weightx. The other column 1 fields use HORIZONTAL fill, so they stretch along with
        // it. The left inset of 5 keeps a gap after the label.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 0);
        panel.add(vncExecutableField, gridBagConstraints1);
        vncArgsLabel.setText("VNC args:");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(0, 0, 5, 0);
        panel.add(vncArgsLabel, gridBagConstraints2);
        // getResource looks the image up on the classpath and returns null when it is absent, and
        // an ImageIcon cannot be built from a null URL. Each icon file named in this method must
        // therefore ship with the classes, or the panel fails to construct. Browse and search
        // buttons carry only an icon and a tooltip, no text.
        vncBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        vncBrowseButton.setToolTipText("Browse for file");
        // The vnc browse and search buttons take explicit columns 2 and 3 of row 0; with no fill,
        // each keeps its icon's preferred size.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(0, 0, 5, 0);
        panel.add(vncBrowseButton, gridBagConstraints3);
        vncSearchButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688431_box-search-result.png"))); // NOI18N
        vncSearchButton.setToolTipText("Search for file");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.insets = new Insets(0, 0, 5, 0);
        panel.add(vncSearchButton, gridBagConstraints4);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(0, 5, 5, 0);
        panel.add(vncArgsField, gridBagConstraints5);
        vncResetButton.setText("Reset");
        vncResetButton.setToolTipText("Reset to default");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        // gridwidth 2 lets Reset cover both the browse and search columns, and HORIZONTAL fill
        // stretches it to their combined width, so each Reset lines up under the two icon buttons
        // of the executable row above it.
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(0, 0, 5, 0);
        panel.add(vncResetButton, gridBagConstraints6);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        // Row 99 lies far below the highest explicitly named row, 14, and GridBagLayout gives
        // empty rows no height, so this spacer ends up below the labelled rows with no visible
        // gap; weighty 1.0 gives it a share of any spare height.
        gridBagConstraints7.gridy = 99;
        gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints7.weighty = 1.0;
        panel.add(spacerLabel, gridBagConstraints7);
        puttyExecutableLabel.setText("Putty Executable:");
        // This label sets no anchor, so the CENTER default centers it within column 0, while the
        // labels that use EAST are right-aligned.
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.insets = new Insets(0, 0, 5, 0);
        panel.add(puttyExecutableLabel, gridBagConstraints8);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(0, 5, 5, 0);
        panel.add(puttyExecutableField, gridBagConstraints9);
        puttyBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        puttyBrowseButton.setToolTipText("Browse for file");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        // Only gridy is set here, so gridx stays RELATIVE and GridBagLayout places the button just
        // right of the last component already in row 2. The field at column 1 puts it in column 2,
        // and the search button added next lands in column 3. That placement depends on these
        // buttons being added after the field.
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.insets = new Insets(0, 0, 5, 0);
        panel.add(puttyBrowseButton, gridBagConstraints10);
        puttySearchButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688431_box-search-result.png"))); // NOI18N
        puttySearchButton.setToolTipText("Search for file");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.insets = new Insets(0, 0, 5, 0);
        panel.add(puttySearchButton, gridBagConstraints11);
        puttyArgsLabel.setText("Putty args:");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.anchor = GridBagConstraints.EAST;
        gridBagConstraints12.insets = new Insets(0, 0, 5, 0);
        panel.add(puttyArgsLabel, gridBagConstraints12);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(0, 5, 5, 0);
        panel.add(puttyArgsField, gridBagConstraints13);
        puttyResetButton.setText("Reset");
        puttyResetButton.setToolTipText("Reset to default");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(0, 0, 5, 0);
        panel.add(puttyResetButton, gridBagConstraints14);
        rdpExecutableLabel.setText("RDP Executable:");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 4;
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.insets = new Insets(0, 0, 5, 0);
        panel.add(rdpExecutableLabel, gridBagConstraints15);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(0, 5, 5, 0);
        panel.add(rdpExecutableField, gridBagConstraints16);
        rdpBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        rdpBrowseButton.setToolTipText("Browse for file");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        // Same RELATIVE column rule as the putty row: after the field at column 1, the rdp browse
        // and search buttons land in columns 2 and 3.
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.insets = new Insets(0, 0, 5, 0);
        panel.add(rdpBrowseButton, gridBagConstraints17);
        rdpSearchButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688431_box-search-result.png"))); // NOI18N
        rdpSearchButton.setToolTipText("Search for file");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.insets = new Insets(0, 0, 5, 0);
        panel.add(rdpSearchButton, gridBagConstraints18);
        rdpArgsLabel.setText("RDP args:");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 5;
        gridBagConstraints19.anchor = GridBagConstraints.EAST;
        gridBagConstraints19.insets = new Insets(0, 0, 5, 0);
        panel.add(rdpArgsLabel, gridBagConstraints19);
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 5;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(0, 5, 5, 0);
        panel.add(rdpArgsField, gridBagConstraints20);
        rdpResetButton.setText("Reset");
        rdpResetButton.setToolTipText("Reset to default");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 5;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(0, 0, 5, 0);
        panel.add(rdpResetButton, gridBagConstraints21);
        cieExecutableLabel.setText("CIE Executable:");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 6;
        gridBagConstraints22.anchor = GridBagConstraints.EAST;
        gridBagConstraints22.insets = new Insets(0, 0, 5, 0);
        panel.add(cieExecutableLabel, gridBagConstraints22);
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 6;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(0, 5, 5, 0);
        panel.add(cieExecutableField, gridBagConstraints23);
        cieBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        cieBrowseButton.setToolTipText("Browse for file");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        // Browse takes the next free column after the field, which is column 2, while the search
        // button names column 3 explicitly; both rules give the same grid as the vnc row.
        gridBagConstraints24.gridy = 6;
        gridBagConstraints24.insets = new Insets(0, 0, 5, 0);
        panel.add(cieBrowseButton, gridBagConstraints24);
        cieSearchButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688431_box-search-result.png"))); // NOI18N
        cieSearchButton.setToolTipText("Search for file");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 6;
        gridBagConstraints25.insets = new Insets(0, 0, 5, 0);
        panel.add(cieSearchButton, gridBagConstraints25);
        // Second executable row of the cie group, between the cie executable row and the cie args
        // row; it has its own browse and search buttons but no Reset.
        alternateCieLabel.setText("Alternate CIE");
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 7;
        gridBagConstraints26.anchor = GridBagConstraints.EAST;
        gridBagConstraints26.insets = new Insets(0, 0, 5, 0);
        panel.add(alternateCieLabel, gridBagConstraints26);
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 7;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new Insets(0, 5, 5, 0);
        panel.add(alternateCieField, gridBagConstraints27);
        alternateCieBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        alternateCieBrowseButton.setToolTipText("Browse for file");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridy = 7;
        gridBagConstraints28.insets = new Insets(0, 0, 5, 0);
        panel.add(alternateCieBrowseButton, gridBagConstraints28);
        alternateCieSearchButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688431_box-search-result.png"))); // NOI18N
        alternateCieSearchButton.setToolTipText("Search for file");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 3;
        gridBagConstraints29.gridy = 7;
        gridBagConstraints29.insets = new Insets(0, 0, 5, 0);
        panel.add(alternateCieSearchButton, gridBagConstraints29);
        cieArgsLabel.setText("CIE args:");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 8;
        gridBagConstraints30.anchor = GridBagConstraints.EAST;
        gridBagConstraints30.insets = new Insets(0, 0, 5, 0);
        panel.add(cieArgsLabel, gridBagConstraints30);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 8;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        // The WEST anchor has no effect while fill is HORIZONTAL, because the field already spans
        // its cell's width and WEST centers vertically just as the default does.
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.insets = new Insets(0, 5, 5, 0);
        panel.add(cieArgsField, gridBagConstraints31);
        cieResetButton.setText("Reset");
        cieResetButton.setToolTipText("Reset to default");
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 2;
        gridBagConstraints32.gridy = 8;
        gridBagConstraints32.gridwidth = 2;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new Insets(0, 0, 5, 0);
        panel.add(cieResetButton, gridBagConstraints32);
        startingPortLabel.setText("Starting port:");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        // The port label goes in row 14, after the spider and transfer rows in 10 to 13, even
        // though it is added before them, because explicit gridx and gridy make add order
        // irrelevant for such components. No component names row 9, so that row has zero height
        // and no gap shows between the cie and spider groups.
        gridBagConstraints33.gridy = 14;
        gridBagConstraints33.anchor = GridBagConstraints.EAST;
        gridBagConstraints33.insets = new Insets(0, 0, 5, 0);
        panel.add(startingPortLabel, gridBagConstraints33);
        spiderExecutableLabel.setText("Spider Executable:");
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 10;
        gridBagConstraints34.anchor = GridBagConstraints.EAST;
        gridBagConstraints34.insets = new Insets(0, 0, 5, 0);
        panel.add(spiderExecutableLabel, gridBagConstraints34);
        spiderExecutableField.setToolTipText("SecureLinx Spider View executable");
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 10;
        gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints35.insets = new Insets(0, 5, 5, 0);
        panel.add(spiderExecutableField, gridBagConstraints35);
        spiderBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        spiderBrowseButton.setToolTipText("Browse for file");
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 2;
        gridBagConstraints36.gridy = 10;
        gridBagConstraints36.insets = new Insets(0, 0, 5, 0);
        panel.add(spiderBrowseButton, gridBagConstraints36);
        spiderSearchButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688431_box-search-result.png"))); // NOI18N
        spiderSearchButton.setToolTipText("Search for file");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 3;
        gridBagConstraints37.gridy = 10;
        gridBagConstraints37.insets = new Insets(0, 0, 5, 0);
        panel.add(spiderSearchButton, gridBagConstraints37);
        spiderArgsLabel.setText("Spider args:");
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 11;
        gridBagConstraints38.anchor = GridBagConstraints.EAST;
        gridBagConstraints38.insets = new Insets(0, 0, 5, 0);
        panel.add(spiderArgsLabel, gridBagConstraints38);
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 11;
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.anchor = GridBagConstraints.WEST;
        gridBagConstraints39.insets = new Insets(0, 5, 5, 0);
        panel.add(spiderArgsField, gridBagConstraints39);
        spiderResetButton.setText("Reset");
        spiderResetButton.setToolTipText("Reset to default");
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 11;
        gridBagConstraints40.gridwidth = 2;
        gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.insets = new Insets(0, 0, 5, 0);
        panel.add(spiderResetButton, gridBagConstraints40);
        transferExecutableLabel.setText("Transfer Executable:");
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 12;
        gridBagConstraints41.anchor = GridBagConstraints.EAST;
        gridBagConstraints41.insets = new Insets(0, 0, 5, 0);
        panel.add(transferExecutableLabel, gridBagConstraints41);
        transferExecutableField.setToolTipText("File transfer application executable");
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 12;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new Insets(0, 5, 5, 0);
        panel.add(transferExecutableField, gridBagConstraints42);
        transferBrowseButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/1402688463_53.png"))); // NOI18N
        transferBrowseButton.setToolTipText("Browse for file");
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        // The transfer group has a browse button in column 2 but no search button, so column 3 of
        // row 12 stays empty; its Reset still spans columns 2 and 3 in row 13.
        gridBagConstraints43.gridx = 2;
        gridBagConstraints43.gridy = 12;
        gridBagConstraints43.insets = new Insets(0, 0, 5, 0);
        panel.add(transferBrowseButton, gridBagConstraints43);
        transferArgsLabel.setText("Transfer args:");
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 13;
        gridBagConstraints44.anchor = GridBagConstraints.EAST;
        gridBagConstraints44.insets = new Insets(0, 0, 5, 0);
        panel.add(transferArgsLabel, gridBagConstraints44);
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 1;
        gridBagConstraints45.gridy = 13;
        gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints45.anchor = GridBagConstraints.WEST;
        gridBagConstraints45.insets = new Insets(0, 5, 5, 0);
        panel.add(transferArgsField, gridBagConstraints45);
        transferResetButton.setText("Reset");
        transferResetButton.setToolTipText("Reset to default");
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 2;
        gridBagConstraints46.gridy = 13;
        gridBagConstraints46.gridwidth = 2;
        gridBagConstraints46.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints46.insets = new Insets(0, 0, 5, 0);
        panel.add(transferResetButton, gridBagConstraints46);
        // The model arguments are value, minimum, maximum and step: it starts at 10000, goes no
        // lower than 10000 and no higher than 65535, the top of the TCP and UDP port range, in
        // steps of 1. At 65535 the model has no next value, so the up arrow leaves it there; a
        // typed 9000 is out of bounds and the editor reverts to the last valid value.
        portSpinner.setModel(new SpinnerNumberModel(10000, 10000, 65535, 1));
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 1;
        gridBagConstraints47.gridy = 14;
        // The WEST anchor with no fill keeps the spinner at its preferred width at the left of
        // column 1, instead of stretching like the text fields.
        gridBagConstraints47.anchor = GridBagConstraints.WEST;
        gridBagConstraints47.insets = new Insets(0, 5, 5, 0);
        panel.add(portSpinner, gridBagConstraints47);
        // CENTER alignment centers the HTML block horizontally inside the label, which fill BOTH
        // below stretches to the full width of the form.
        parametersHelpLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The html prefix makes Swing render the label as HTML. The &nbsp; entities keep the
        // indent, which plain spaces would lose when HTML collapses whitespace. The list maps
        // placeholders {0} to {5} to Host, Port, URL, User, Password and Prompt.
        parametersHelpLabel.setText("<html>Parameters:<br>&nbsp;&nbsp;{0}=Host<br>&nbsp;&nbsp;{1}=Port<br>&nbsp;&nbsp;{2}=URL<br>&nbsp;&nbsp;{3}=User<br>&nbsp;&nbsp;{4}=Password<br>&nbsp;&nbsp;{5}=Prompt</html>");
        // The compound border draws an etched frame outside and adds 5 pixels of padding above and
        // below and 1 at each side inside it, so the text does not touch the frame.
        parametersHelpLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 1, 5, 1)));
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        // gridy is left RELATIVE, so the row is worked out from the components already added when
        // this one is added; moving this add earlier changes where the box lands. REMAINDER makes
        // it span to the last column.
        gridBagConstraints48.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints48.fill = GridBagConstraints.BOTH;
        panel.add(parametersHelpLabel, gridBagConstraints48);
        // If DejaVu Sans is not installed, the font falls back to a default family.
        versionLabel.setFont(new Font("DejaVu Sans", Font.PLAIN, 18)); // NOI18N
        versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The text is a literal; changing it at run time goes through getVersionLabel.
        versionLabel.setText("MConnect Version 0.0.0");
        // BOTTOM vertical alignment, together with fill BOTH and the SOUTH anchor, keeps the text
        // at the bottom of its cell even when weighty gives that cell extra height.
        versionLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        // REMAINDER makes this label also span to the last column.
        gridBagConstraints49.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints49.fill = GridBagConstraints.BOTH;
        gridBagConstraints49.anchor = GridBagConstraints.SOUTH;
        // This weighty and the one on the row 99 spacer are the only two in the form, so when the
        // viewport is taller than the form's preferred height, the spare height is split equally
        // between those two rows.
        gridBagConstraints49.weighty = 1.0;
        panel.add(versionLabel, gridBagConstraints49);
        // Inside a JScrollPane, a window smaller than the form's preferred size shows scroll bars
        // instead of squeezing the rows; when the window is larger, the weights above decide how
        // the extra space is shared.
        add(new JScrollPane(panel), BorderLayout.CENTER);
        // The button bar uses its own GridBagLayout with a single row: the password and about
        // buttons on the left, then Save and Cancel.
        buttonPanel.setLayout(new GridBagLayout());
        setPasswordButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/dataUnlock.png"))); // NOI18N
        setPasswordButton.setText("Set Password...");
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 0;
        gridBagConstraints50.gridy = 0;
        // ComponentIds.setComponentId tags the button with an id string; all four buttons in this
        // bar receive the same string.
        ComponentIds.setComponentId(setPasswordButton, "CENCORA_PRIMARY_BUTTON");
        buttonPanel.add(setPasswordButton, gridBagConstraints50);
        aboutButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/settings.png"))); // NOI18N
        aboutButton.setText("About...");
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 1;
        gridBagConstraints51.gridy = 0;
        // About shares column 1 with the empty spacer added next; the WEST anchor keeps it at the
        // left of that column while the spacer's weightx widens it.
        gridBagConstraints51.anchor = GridBagConstraints.WEST;
        ComponentIds.setComponentId(aboutButton, "CENCORA_PRIMARY_BUTTON");
        buttonPanel.add(aboutButton, gridBagConstraints51);
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 1;
        gridBagConstraints52.gridy = 0;
        gridBagConstraints52.fill = GridBagConstraints.HORIZONTAL;
        // This is the only weightx in the bar, so column 1 takes all spare width.
        gridBagConstraints52.weightx = 1.0;
        buttonPanel.add(buttonSpacerLabel, gridBagConstraints52);
        saveButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/save.png"))); // NOI18N
        saveButton.setText("Save");
        ComponentIds.setComponentId(saveButton, "CENCORA_PRIMARY_BUTTON");
        // Default constraints leave gridx and gridy RELATIVE, which places Save right after the
        // component added just before it, the spacer in column 1, so Save lands in column 2;
        // reordering these adds moves it.
        buttonPanel.add(saveButton, new GridBagConstraints());
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/com/privaren/mconnect/view/cancel.png"))); // NOI18N
        cancelButton.setText("Cancel");
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        // Cancel names column 3 explicitly, the cell just right of Save.
        gridBagConstraints53.gridx = 3;
        gridBagConstraints53.gridy = 0;
        ComponentIds.setComponentId(cancelButton, "CENCORA_PRIMARY_BUTTON");
        buttonPanel.add(cancelButton, gridBagConstraints53);
        // The bar is added to the SOUTH region after the scroll pane has taken CENTER.
        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Returns the component itself, so text read or set through it is what the user sees; every
     * getter below likewise returns its field directly.
     */
    public JTextField getVncArgsField() {
        return vncArgsField;
    }

    public JTextField getVncExecutableField() {
        return vncExecutableField;
    }

    /**
     * Cancel and Save have no listener in this class; whatever they do is attached through these
     * getters.
     */
    public JButton getCancelButton() {
        return cancelButton;
    }

    public JButton getSaveButton() {
        return saveButton;
    }

    /**
     * Like the other bar buttons, it carries text, an icon and the shared id string set in
     * initComponents.
     */
    public JButton getSetPasswordButton() {
        return setPasswordButton;
    }

    /**
     * @return the puttyArgsField
     */
    public JTextField getPuttyArgsField() {
        return puttyArgsField;
    }

    /**
     * @return the puttyExecutableField
     */
    public JTextField getPuttyExecutableField() {
        return puttyExecutableField;
    }

    /**
     * @return the puttyBrowseButton
     */
    public JButton getPuttyBrowseButton() {
        return puttyBrowseButton;
    }

    /**
     * @return the rdpArgsField
     */
    public JTextField getRdpArgsField() {
        return rdpArgsField;
    }

    /**
     * @return the rdpBrowseButton
     */
    public JButton getRdpBrowseButton() {
        return rdpBrowseButton;
    }

    /**
     * @return the rdpExecutableField
     */
    public JTextField getRdpExecutableField() {
        return rdpExecutableField;
    }

    /**
     * @return the vncBrowseButton
     */
    public JButton getVncBrowseButton() {
        return vncBrowseButton;
    }

    /**
     * @return the puttySearchButton
     */
    public JButton getPuttySearchButton() {
        return puttySearchButton;
    }

    /**
     * @return the rdpSearchButton
     */
    public JButton getRdpSearchButton() {
        return rdpSearchButton;
    }

    /**
     * @return the vncSearchButton
     */
    public JButton getVncSearchButton() {
        return vncSearchButton;
    }

    /**
     * getValue on this spinner returns an Integer, because the model was built from int arguments,
     * and the value stays between 10000 and 65535.
     */
    public JSpinner getPortSpinner() {
        return portSpinner;
    }

    /**
     * Returns the 18-point label placed at the bottom of the form.
     */
    public JLabel getVersionLabel() {
        return versionLabel;
    }

    public JButton getCieBrowseButton() {
        return cieBrowseButton;
    }

    /**
     * The cie group has two executable fields, this one and the one from getAlternateCieField, and
     * both share one args field.
     */
    public JTextField getCieExecutableField() {
        return cieExecutableField;
    }

    public JButton getCieSearchButton() {
        return cieSearchButton;
    }

    public JButton getAlternateCieBrowseButton() {
        return alternateCieBrowseButton;
    }

    /**
     * Field for the alternate cie executable, in row 7; it has browse and search buttons but no
     * Reset button.
     */
    public JTextField getAlternateCieField() {
        return alternateCieField;
    }

    public JButton getAlternateCieSearchButton() {
        return alternateCieSearchButton;
    }

    public JTextField getCieArgsField() {
        return cieArgsField;
    }

    /**
     * The cie Reset sits in row 8, below the alternate row, and spans columns 2 and 3.
     */
    public JButton getCieResetButton() {
        return cieResetButton;
    }

    /**
     * @return the puttyResetButton
     */
    public JButton getPuttyResetButton() {
        return puttyResetButton;
    }

    /**
     * @return the rdpResetButton
     */
    public JButton getRdpResetButton() {
        return rdpResetButton;
    }

    /**
     * @return the vncResetButton
     */
    public JButton getVncResetButton() {
        return vncResetButton;
    }

    /**
     * The About button shares the bar's column 1 with the spacer label.
     */
    public JButton getAboutButton() {
        return aboutButton;
    }

    /**
     * @return the spiderArgsField
     */
    public JTextField getSpiderArgsField() {
        return spiderArgsField;
    }

    /**
     * @return the spiderResetButton
     */
    public JButton getSpiderResetButton() {
        // Reset for the spider args field; it sits in row 11 and spans columns 2 and 3.
        return spiderResetButton;
    }

    /**
     * @return the spiderBrowseButton
     */
    public JButton getSpiderBrowseButton() {
        return spiderBrowseButton;
    }

    /**
     * @return the spiderExecutableField
     */
    public JTextField getSpiderExecutableField() {
        return spiderExecutableField;
    }

    /**
     * @return the spiderSearchButton
     */
    public JButton getSpiderSearchButton() {
        return spiderSearchButton;
    }

    /**
     * @return the transferExecutableField
     */
    public JTextField getTransferExecutableField() {
        // Transfer executable field in row 12; unlike the other groups it has no search button, so
        // no search getter exists for it.
        return transferExecutableField;
    }

    /**
     * @return the transferArgsField
     */
    public JTextField getTransferArgsField() {
        return transferArgsField;
    }

    /**
     * @return the transferBrowseButton
     */
    public JButton getTransferBrowseButton() {
        // Browse button for the transfer executable, in column 2 of row 12.
        return transferBrowseButton;
    }

    /**
     * @return the transferResetButton
     */
    public JButton getTransferResetButton() {
        // Reset for the transfer args field, in row 13 spanning columns 2 and 3.
        return transferResetButton;
    }
}

/*
 * Shows a text message above an animated, indeterminate progress bar while a connection is under
 * way. Both constructors build the two components before any text is set, so setMessage can
 * replace the label text at any time after construction. The bar never reports a percentage.
 */
package com.privaren.mconnect.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Panel showing progress during connection operations
 */
public class ConnectionProgressPanel extends JPanel {
    
    private JLabel messageLabel;
    private JProgressBar progressBar;
    
    public ConnectionProgressPanel() {
        // Delegates to the one-argument constructor with the same default text that initComponents
        // also sets.
        this("Attempting to connect...");
    }
    
    public ConnectionProgressPanel(String message) {
        // Has to run before setText, because initComponents is what creates messageLabel.
        initComponents();
        messageLabel.setText(message);
    }
    
    public void setMessage(String message) {
        messageLabel.setText(message);
    }
    
    private void initComponents() {
        messageLabel = new JLabel();
        progressBar = new JProgressBar();
        
        setLayout(new GridBagLayout());
        
        // Message label
        messageLabel.setText("Attempting to connect...");
        GridBagConstraints messageConstraints = new GridBagConstraints();
        messageConstraints.gridx = 0;
        messageConstraints.gridy = 0;
        messageConstraints.insets = new Insets(10, 10, 10, 10);
        add(messageLabel, messageConstraints);
        
        // Progress bar (indeterminate)
        progressBar.setIndeterminate(true);
        // Gives the bar a natural size of 250x20; the HORIZONTAL fill and weightx 1.0 below let it
        // widen when the panel has spare width.
        progressBar.setPreferredSize(new Dimension(250, 20));
        
        GridBagConstraints progressConstraints = new GridBagConstraints();
        progressConstraints.gridx = 0;
        progressConstraints.gridy = 1;
        progressConstraints.fill = GridBagConstraints.HORIZONTAL;
        progressConstraints.weightx = 1.0;
        // Side insets of 20 keep the bar 40 px narrower than its cell, and the bottom inset leaves
        // space beneath it.
        progressConstraints.insets = new Insets(0, 20, 20, 20);
        add(progressBar, progressConstraints);
    }
}

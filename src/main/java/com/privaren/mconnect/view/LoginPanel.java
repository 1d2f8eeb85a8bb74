/*
 * Builds a login form in one GridBagLayout. Column 0 stacks a vector logo, a title, username and
 * password inputs, a remember-user checkbox, a forgot-password link, the login button and a bottom
 * spacer. Column 1 shows one randomly chosen bitmap picture, scaled by screen width. The panel
 * attaches no login behavior of its own; callers reach the inputs and the link through the
 * getters, and the logo stays blank until loadLogo is called.
 */
package com.privaren.mconnect.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.security.SecureRandom;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.batik.swing.JSVGCanvas;

import com.privaren.mconnect.ui.ComponentIds;

/**
 * Panel containing the login form
 */
public class LoginPanel extends JPanel {
    
    private JLabel forgotPasswordLabel;
    private JLabel passwordLabel;
    private JLabel titleLabel;
    private JLabel usernameLabel;
    private JLabel spacerLabel;
    private JLabel statusLabel;
    private JButton loginButton;
    private JPasswordField passwordField;
    private JButton showPasswordButton;
    private JCheckBox rememberUserCheckBox;
    private JTextField usernameField;
    private JSVGCanvas logoCanvas;
    /**
     * Only the length of this array is read. pickRandomImagePath rebuilds each name from a number,
     * so the files must keep this numbered naming.
     */
    private String[] loginImages = {
            "/com/privaren/mconnect/view/LoginImage-001.png",
            "/com/privaren/mconnect/view/LoginImage-002.png",
            "/com/privaren/mconnect/view/LoginImage-003.png",
            "/com/privaren/mconnect/view/LoginImage-004.png"
    };
    /**
     * Chooses which picture appears. It is created in the constructor before initComponents, which
     * needs it.
     */
    private SecureRandom random;
    
    public LoginPanel() {
        random = new SecureRandom();
        // For SecureRandom, setSeed adds the clock value to the generator's existing seed rather
        // than replacing it.
        random.setSeed(System.currentTimeMillis());
        // Must follow the creation of random, since initComponents calls createRandomLoginIcon,
        // which draws from it.
        initComponents();
    }
    
    private void initComponents() {
        titleLabel = new JLabel();
        usernameLabel = new JLabel();
        usernameField = new JTextField();
        passwordLabel = new JLabel();
        passwordField = new JPasswordField();
        loginButton = new JButton();
        spacerLabel = new JLabel();
        statusLabel = new JLabel();
        rememberUserCheckBox = new JCheckBox();
        
        setLayout(new GridBagLayout());
        
        // Logo at top
        logoCanvas = new JSVGCanvas();
        logoCanvas.setBackground(getBackground());

        GridBagConstraints logoConstraints = new GridBagConstraints();
        logoConstraints.gridx = 0;
        // Row 1 rather than 0: the logo and every form row sit in column 0 from row 1 down, while
        // the picture in column 1 starts at row 0.
        logoConstraints.gridy = 1;
        logoConstraints.anchor = GridBagConstraints.WEST;
        // GridBagLayout weights a column by the largest weightx in it: 2.5 here against 1.0 for
        // the picture's column. Spare width is split 2.5 to 1.0, so 350 extra px gives 250 to the
        // form and 100 to the picture.
        logoConstraints.weightx = 2.5;
        logoConstraints.weighty = 1.0;
        logoConstraints.gridwidth = 1;
        logoConstraints.fill = GridBagConstraints.HORIZONTAL;
        logoConstraints.insets = new Insets(0, 0, 0, 0);
        add(logoCanvas, logoConstraints);
        
        // Title
        titleLabel.setFont(new Font("DejaVu Sans", Font.BOLD, 24));
        titleLabel.setText("MConnect Login");
        GridBagConstraints titleConstraints = new GridBagConstraints();
        titleConstraints.gridx = 0;
        titleConstraints.gridy = 2;
        titleConstraints.gridwidth = 1;
        // Gives the title row a share of spare height, slightly smaller than the 1.0 of the logo
        // row above it.
        titleConstraints.weighty = 0.8;
        titleConstraints.anchor = GridBagConstraints.WEST;
        titleConstraints.insets = new Insets(0, 0, 0, 0);
        add(titleLabel, titleConstraints);
        
        // Username label
        usernameLabel.setFont(new Font("DejaVu Sans", Font.BOLD, 12));
        usernameLabel.setText("*Username");
        // Keeps the label text against the bottom of its cell, next to the field below, when the
        // row grows taller.
        usernameLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        GridBagConstraints usernameLabelConstraints = new GridBagConstraints();
        usernameLabelConstraints.gridx = 0;
        usernameLabelConstraints.gridy = 3;
        usernameLabelConstraints.gridwidth = 1;
        usernameLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        usernameLabelConstraints.anchor = GridBagConstraints.WEST;
        
        add(usernameLabel, usernameLabelConstraints);
        
        // Username field
        usernameField.setColumns(12);

        usernameField.setFont(new Font("DejaVu Sans", Font.BOLD, 18));
        GridBagConstraints usernameFieldConstraints = new GridBagConstraints();
        usernameFieldConstraints.gridx = 0;
        usernameFieldConstraints.gridy = 4;
        usernameFieldConstraints.gridwidth = 1;
        usernameFieldConstraints.anchor = GridBagConstraints.SOUTHWEST;
        usernameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(usernameField, usernameFieldConstraints);
        
        // Password label
        passwordLabel.setFont(new Font("DejaVu Sans", Font.BOLD, 12));
        passwordLabel.setText("Password");
        GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
        passwordLabelConstraints.gridx = 0;
        passwordLabelConstraints.gridy = 5;
        passwordLabelConstraints.gridwidth = 1;
        passwordLabelConstraints.anchor = GridBagConstraints.LINE_START;
        passwordLabelConstraints.insets = new Insets(20, 0, 0, 0);
        add(passwordLabel, passwordLabelConstraints);
        
        // Password field and show button within a panel
        passwordField.setColumns(12);
        passwordField.setFont(new Font("DejaVu Sans", Font.BOLD, 18));

        showPasswordButton = new JButton("Show");
        showPasswordButton.setFont(new Font("DejaVu Sans", Font.PLAIN, 12));
        // Keeps keyboard focus in the password field when the button is clicked.
        showPasswordButton.setFocusable(false);
        // An echo char of 0 makes JPasswordField show the typed text, and any other char masks it.
        // The button label always names what the next click will do.
        showPasswordButton.addActionListener(e -> {
            if (passwordField.getEchoChar() == 0) {
                passwordField.setEchoChar((char) 0x2022);
                showPasswordButton.setText("Show");
            } else {
                passwordField.setEchoChar((char) 0);
                showPasswordButton.setText("Hide");
            }
        });

        // In this BorderLayout row the field takes all the width left of the button, with a 5 px
        // gap. Making the row non-opaque lets the form background show through.
        JPanel passwordRow = new JPanel(new BorderLayout(5, 0));
        passwordRow.setOpaque(false);
        passwordRow.add(passwordField, BorderLayout.CENTER);
        passwordRow.add(showPasswordButton, BorderLayout.EAST);

        GridBagConstraints passwordFieldConstraints = new GridBagConstraints();
        passwordFieldConstraints.gridx = 0;
        passwordFieldConstraints.gridy = 6;
        passwordFieldConstraints.weightx = 1.0;
        passwordFieldConstraints.gridwidth = 1;
        passwordFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        passwordFieldConstraints.anchor = GridBagConstraints.LINE_START;
        add(passwordRow, passwordFieldConstraints);
        
        // Login button
        loginButton.setFont(new Font("DejaVu Sans", Font.BOLD, 18));
        // Registers an identifier string for the button through ComponentIds.
        ComponentIds.setComponentId(loginButton, "CENCORA_LOGIN_BUTTON");
        loginButton.setText("Login");
        GridBagConstraints loginButtonConstraints = new GridBagConstraints();
        loginButtonConstraints.gridx = 0;
        // Row 9 puts the button below the checkbox (row 7) and the link (row 8), even though it is
        // added before them; GridBagLayout places components by gridy, not by the order they are
        // added.
        loginButtonConstraints.gridy = 9;
        loginButtonConstraints.anchor = GridBagConstraints.WEST;
        loginButtonConstraints.weightx = 1.0;
        loginButtonConstraints.weighty = 1.0;
        loginButtonConstraints.gridwidth = 1;
        loginButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(loginButton, loginButtonConstraints);
        
        // Remember user checkbox
        rememberUserCheckBox.setText("Remember user id?");
        GridBagConstraints rememberUserConstraints = new GridBagConstraints();
        rememberUserConstraints.gridx = 0;
        rememberUserConstraints.gridy = 7;
        rememberUserConstraints.gridwidth = 1;
        rememberUserConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(rememberUserCheckBox, rememberUserConstraints);
        
        // Forgot password link
        forgotPasswordLabel = new JLabel("<html><u>Forgot&nbsp;password?</u></html>");
        forgotPasswordLabel.setForeground(Color.blue);
        GridBagConstraints forgotPasswordConstraints = new GridBagConstraints();
        forgotPasswordConstraints.gridx = 0;
        forgotPasswordConstraints.gridy = 8;
        forgotPasswordConstraints.gridwidth = 2;
        forgotPasswordConstraints.anchor = GridBagConstraints.WEST;
        add(forgotPasswordLabel, forgotPasswordConstraints);
        
        // Spacer label
        JLabel spacer = new JLabel();
        GridBagConstraints spacerConstraints = new GridBagConstraints();
        spacerConstraints.gridx = 0;
        spacerConstraints.gridy = 10;
        spacerConstraints.gridwidth = 1;
        // Row 10 sits below every other cell. Its weighty of 1.0 takes a share of spare height
        // beneath the login button.
        spacerConstraints.weighty = 1.0;
        add(spacer, spacerConstraints);

        // Random login image on the right
        JLabel imageLabel = new JLabel();
        // If the picture cannot be loaded, createRandomLoginIcon returns null and the label shows
        // no icon.
        imageLabel.setIcon(createRandomLoginIcon());
        GridBagConstraints imageLabelConstraints = new GridBagConstraints();
        imageLabelConstraints.gridx = 1;
        imageLabelConstraints.gridy = 0;
        imageLabelConstraints.gridwidth = 1;
        // Spans rows 0 to 9, the height of the form down to the login button. With fill NONE the
        // scaled picture keeps its own size, and EAST holds it against the right edge.
        imageLabelConstraints.gridheight = 10;
        imageLabelConstraints.anchor = GridBagConstraints.EAST;
        imageLabelConstraints.weightx = 1.0;
        imageLabelConstraints.weighty = 1.0;
        imageLabelConstraints.fill = GridBagConstraints.NONE;

        add(imageLabel, imageLabelConstraints);
    }
    
    /**
     * These return the live components, so callers add listeners to and read input from the same
     * objects that are on screen.
     */
    public JLabel getForgotPasswordLabel() { return forgotPasswordLabel; }
    public JButton getLoginButton() { return loginButton; }
    public JPasswordField getPasswordField() { return passwordField; }
    public JTextField getUsernameField() { return usernameField; }
    public JCheckBox getRememberUserCheckBox() { return rememberUserCheckBox; }
    
    public JSVGCanvas getLogoCanvas() { return logoCanvas; }
    
    /**
     * Needs a separate call after construction. It points the Batik canvas at an SVG resource on
     * the classpath, then revalidates and repaints so the layout and screen pick up the new
     * content.
     */
    public void loadLogo() {
        // Load the logo from the resources directory
        URL logoUrl = getClass().getResource("/com/privaren/mconnect/view/MWI_Animal_Health_TrueBlue_RGB.svg");
        logoCanvas.setURI(logoUrl.toString());
        logoCanvas.revalidate();
        logoCanvas.repaint();
    }

    private Icon createRandomLoginIcon() {
        try {
            // Uses the default screen's size, not the panel's size, so the scale is fixed when the
            // panel is built.
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            double multiplier = 1.5;
            if (screenSize.width < 1920) multiplier = 1.0;
            String path = pickRandomImagePath();
            // When loadImage returns null, the getWidth call below throws. The catch prints the
            // trace and the method returns null.
            BufferedImage bufferedImage = loadImage(path);
            // Screens narrower than 1920 px keep the image at its own size; wider ones scale it by
            // 1.5. For example, a 400x600 image becomes 600x900.
            Image image = bufferedImage.getScaledInstance((int) (bufferedImage.getWidth() * multiplier), (int) (bufferedImage.getHeight() * multiplier), Image.SCALE_SMOOTH);
            return new ImageIcon(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String pickRandomImagePath() {
        // nextInt(length) yields 0 to length−1, and adding 1 matches file numbering that starts at
        // 001. With four images, a draw of 2 gives index 3 and the name LoginImage-003.png.
        int index = random.nextInt(loginImages.length) + 1;
        String path = "/com/privaren/mconnect/view/LoginImage-00" + index + ".png";
        // Writes the chosen path to standard output.
        System.out.println(path);
        return path;
    }

    private BufferedImage loadImage(String spec) {
        try {
            URL url = getClass().getResource(spec);
            // getResource returns null when the path is not on the classpath. ImageIO.read then
            // throws IllegalArgumentException, which the catch turns into a null result.
            // ImageIO.read itself returns null when no reader recognises the data.
            return ImageIO.read(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

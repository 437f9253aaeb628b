/*
 * Builds an About dialog with two tabs, one for the product's name, version, author and image and
 * one for the Java runtime, plus a Close button along the bottom that disposes the dialog. The
 * constructor sets the window sizes and then calls initContent. initContent gets the product tab
 * from createProductInformationPanel and the Java tab from JavaInfoPanel. The dialog is placed
 * relative to its parent only after sizing and content are done, so the placement uses the final
 * size.
 */
package de.kl.vis.lib.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Show a dialog with information about the product
 */
public class AboutDialog extends JDialog
{
	static final long serialVersionUID = 1L;

	protected JTabbedPane tpAbout = new JTabbedPane();

	JLabel lProduct = new JLabel();

	JLabel lVersion = new JLabel();

	JTextField tfVersion = new JTextField();

	JLabel lAuthor = new JLabel();

	JTextField tfAuthor = new JTextField();

	JLabel lImagePartner = new JLabel();
	
	JButton bClose = new JButton();

	public AboutDialog(Frame parentFrame, boolean modal, String product, String version, String author, URL image)
	{
		super(parentFrame, modal);
		
		setTitle(Messages.getString("AboutDialog.About")); //$NON-NLS-1$

		setMinimumSize(new Dimension(100, 75));
		// Nothing shown here calls pack, so the window opens at the 600x450 given to setSize. The
		// preferred 430x300 only matters if a caller packs the dialog.
		setPreferredSize(new Dimension(430, 300));
		setMaximumSize(new Dimension(800, 600));
		setSize(new Dimension(600, 450));
		setBackground(new Color(1, 1, 1));

		initContent(product, version, author, image);

		setLocationRelativeTo(parentFrame);
	}

	private void initContent(String product, String version, String author, URL image)
	{
	    this.setLayout(new BorderLayout());
	    JPanel pProductInformation = this.createProductInformationPanel(product,
	            version, author, image);
	    this.tpAbout.add(pProductInformation, Messages.getString("AboutDialog.Product")); //$NON-NLS-1$
	    // The Java tab comes from JavaInfoPanel, whose package-private constructor limits creation
	    // to classes in this package.
	    this.tpAbout.add(new JavaInfoPanel(), Messages.getString("AboutDialog.Java")); //$NON-NLS-1$
	    this.add(this.tpAbout ,BorderLayout.CENTER);

	    this.bClose.setText(Messages.getString("AboutDialog.Close")); //$NON-NLS-1$
	    this.bClose.addActionListener(new ActionListener()
		    {
			    @Override
			    public void actionPerformed(ActionEvent ae)
			    {
				    bClose_actionPerformed(ae);
			    }
		    });
	    // Alt+C triggers the Close button through this mnemonic.
	    this.bClose.setMnemonic('c');
	    this.add(this.bClose,BorderLayout.SOUTH);

	    // If the button currently refuses focus requests, that is switched on first, so that the
	    // requestFocusInWindow call below can make Close the focused control.
	    if (!this.bClose.hasFocus())
	    {
		    if (!this.bClose.isRequestFocusEnabled())
		    {
			    this.bClose.setRequestFocusEnabled(true);
		    }

		    this.bClose.requestFocusInWindow();
	    }
	  }

    private JPanel createProductInformationPanel(String product, String version, String author, URL image)
    {
        JPanel pProductInformation = new JPanel();
	    pProductInformation.setLayout(new GridBagLayout());
	    
	    // One GridBagConstraints object is reused for every cell, so fill and anchor carry over to
	    // later cells unless they are set again. The grid is: row 0 the product name across two
	    // columns, rows 1 and 2 label/field pairs, row 3 the image across two columns.
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.insets = new Insets(10,5,10,5);
	    
	    this.lProduct.setText(product);
	    this.lProduct.setFont(new Font("Arial", Font.BOLD, 20)); //$NON-NLS-1$
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    gbc.gridwidth = 2;
	    gbc.anchor = GridBagConstraints.WEST;
	    pProductInformation.add(this.lProduct,gbc);

	    this.lVersion.setText(Messages.getString("AboutDialog.Version")); //$NON-NLS-1$
	    gbc.gridx = 0;
	    gbc.gridy = 1;
	    gbc.gridwidth = 1;
	    pProductInformation.add(this.lVersion,gbc);
	    
	    this.tfVersion.setText(version);
	    this.tfVersion.setEditable(false);
	    this.tfVersion.setEnabled(true);
	    gbc.gridx = 1;
	    gbc.gridy = 1;
	    gbc.gridwidth = 1;
	    // HORIZONTAL stays in effect for the author label in row 2 as well, because nothing resets
	    // it before that cell.
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    pProductInformation.add(this.tfVersion,gbc);
	    
	    gbc.gridx = 0;
	    gbc.gridy = 2;
	    gbc.gridwidth = 1;
	    this.lAuthor.setText(Messages.getString("AboutDialog.Author")); //$NON-NLS-1$
	    pProductInformation.add(this.lAuthor,gbc);
	    
	    gbc.gridx = 1;
	    gbc.gridy = 2;
	    this.tfAuthor.setEditable(false);
	    this.tfAuthor.setEnabled(true);
	    gbc.gridwidth = 1;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    this.tfAuthor.setText(author);
	    pProductInformation.add(this.tfAuthor,gbc);
	    
	    this.lImagePartner.setIcon(new ImageIcon(image));
	    gbc.gridx = 0;
	    gbc.gridy = 3;
	    gbc.gridwidth = 2;
	    // Anchor and fill are reset here so the image sits centred at its natural size instead of
	    // inheriting WEST and HORIZONTAL from the rows above.
	    gbc.anchor = GridBagConstraints.CENTER;
	    gbc.fill = GridBagConstraints.NONE;
	    pProductInformation.add(this.lImagePartner,gbc);
	    return pProductInformation;
    }

	private void bClose_actionPerformed(ActionEvent ae)
	{
		dispose();
	}

}

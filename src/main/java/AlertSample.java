/*
 * A MIDlet that, on start, shows an info alert carrying an image and text, then falls back to a
 * form holding a text string and an Exit command. If the image cannot be loaded, the form is shown
 * at once instead. The form routes its commands to this MIDlet, whose handler ends the application
 * on Exit.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AlertSample extends MIDlet implements CommandListener
{
    private Display display = Display.getDisplay(this);
    private Form fmMain;
    private Alert alTest;
    private Command cmExit = new Command( "Exit", Command.SCREEN, 1 );
    public AlertSample()
    {
        fmMain = new Form( "Welcome" );

        fmMain.append( "Text string inside the Form" );

        fmMain.addCommand( cmExit );
        // Without this registration, choosing Exit would never reach commandAction.
        fmMain.setCommandListener( this );
    }

    public void startApp()
    {
        showAlert();
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {}

    public void showAlert()
    {
        try
        {
            Image im = Image.createImage( "/tux.png" );
            alTest = new Alert( "New Alert", "Time for more Java",
                                im, AlertType.INFO );
            // A FOREVER timeout keeps the alert up until the user dismisses it.
            alTest.setTimeout( Alert.FOREVER );
        }
        catch( Exception e )
        {
            System.out.println( "Unable to read png image." );
        }
        // Without the image no alert exists; show the form directly
        if( alTest != null )
        {
            // The form passed here becomes the current screen once the alert is dismissed.
            display.setCurrent( alTest, fmMain );
        }
        else
        {
            display.setCurrent( fmMain );
        }
    }

    public void commandAction( Command c, Displayable s )
    {
        if( c == cmExit )
        {
            destroyApp (true);
            // Tells the platform the MIDlet has ended.
            notifyDestroyed();
        }
    }
}

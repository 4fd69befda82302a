/*
 * Drives the AlertSample MIDlet through MicroEmulator's headless launcher, reading screens through
 * DisplayAccess and polling for the expected Displayable type because screens change
 * asynchronously. Each test starts the MIDlet anew, and most dismiss the opening Alert to reach
 * the Form before checking its content, resume, or exit.
 */
import java.io.File;
import javax.microedition.lcdui.*;
import org.microemu.*;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.junit.Test;
import static org.junit.Assert.*;

// Runs AlertSample as MicroEmulator loads it, without a screen.
public class AlertSampleTest
{
    private DisplayAccess start()
    {
        Headless.main( new String[] { "AlertSample" } );
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // Screens change on the emulator's event thread.
    private Displayable current( DisplayAccess display, Class<?> type ) throws Exception
    {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts so that a timeout fails
        // the test instead of returning the wrong screen.
        for( int i = 0; i < 100 && !type.isInstance( display.getCurrent() ); i++ )
            Thread.sleep( 50 );
        assertTrue( type.isInstance( display.getCurrent() ) );
        return display.getCurrent();
    }

    private Form dismissAlert( DisplayAccess display ) throws Exception
    {
        // Sends the Alert's dismiss command as a user key press would, after which the Form should
        // replace it.
        display.commandAction( Alert.DISMISS_COMMAND, current( display, Alert.class ) );
        return (Form) current( display, Form.class );
    }

    private Command exitCommand( DisplayAccess display )
    {
        // Relies on Exit being the first command in the current screen's command list.
        return ( (CommandUI) display.getCurrentUI().getCommandsUI().get( 0 ) ).getCommand();
    }

    @Test
    public void startShowsAlertThenForm() throws Exception
    {
        DisplayAccess display = start();
        Alert alert = (Alert) current( display, Alert.class );
        assertEquals( "New Alert", alert.getTitle() );
        assertEquals( "Time for more Java", alert.getString() );
        assertNotNull( alert.getImage() );
        assertEquals( AlertType.INFO, alert.getType() );
        assertEquals( Alert.FOREVER, alert.getTimeout() );
        Form form = dismissAlert( display );
        assertEquals( "Welcome", form.getTitle() );
        assertEquals( "Text string inside the Form", ( (StringItem) form.get( 0 ) ).getText() );
        assertEquals( "Exit", exitCommand( display ).getLabel() );
    }

    @Test
    public void resumeShowsAlertAgain() throws Exception
    {
        DisplayAccess display = start();
        dismissAlert( display );
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        // Resuming after a pause should show the Alert again, so a second dismissal must succeed.
        access.startApp();
        dismissAlert( display );
    }

    @Test
    public void exitEndsMidlet() throws Exception
    {
        DisplayAccess display = start();
        dismissAlert( display );
        display.commandAction( exitCommand( display ), display.getCurrent() );
        assertNotEquals( "AlertSample", MIDletBridge.getCurrentMIDlet().getClass().getName() );
    }

    @Test
    public void withoutImageShowsForm() throws Exception
    {
        File image = new File( "target/classes/tux.png" ), hidden = new File( "target/tux.png" );
        // Moving the image out of the class output makes it unloadable, and the Form is then
        // expected directly.
        assertTrue( image.renameTo( hidden ) );
        try
        {
            current( start(), Form.class );
        }
        finally
        {
            // Runs even if the wait fails, so later tests still find the image.
            hidden.renameTo( image );
        }
    }
}

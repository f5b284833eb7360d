// Stand-in for the Flutter embedding: io.flutter.plugin.common.BasicMessageChannel.MessageHandler.
package d2;

import channel.BasicMessageChannel;

public interface b_2 {

    void r(Object message, BasicMessageChannel.Reply reply);
}

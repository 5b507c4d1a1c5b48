/*
 * Holds transfer state for block exchange over a ProtocolPlatform port, including a 65546-byte
 * scratch buffer and a frame index that starts at 1. encodeSBlock serializes an S-block with no
 * payload for the port's protocol version, so port must be assigned before that method is called.
 */
package app.tpdu;

import usb.reader2.CardRemovedException;

import net.welvavan.ProtocolPlatform;

public final class TpduCodec{
    public final byte[] scratchBuffer;
    public int receiveCount;
    public byte ackSequence;
    public int frameCount;
    public byte pcbValue;
    public TpduFrame lastFrame;
    public int frameIndex;
    public boolean ready;
    public boolean started;
    public int receivedLength;
    public ProtocolPlatform port;
    public int sequence;
    public byte[] receiveBuffer;
    public byte lastPcb;
    public boolean chaining;
    public int blockCounter;
    public int nadValue;

    public TpduCodec()
    {
        scratchBuffer = new byte[65546];
        receiveCount = 0;
        ackSequence = 0;
        frameCount = 0;
        pcbValue = 0;
        lastFrame = null;
        frameIndex = 1;
    }


    public final byte[] encodeSBlock(byte pcb) throws CardRemovedException {
        ProtocolPlatform protocolPlatform = port;
        byte[] emptyPayload = new byte[0];
        return new SBlock(protocolPlatform.protocolVersion, pcb, emptyPayload, 0).toBytes();
    }
}

/*
 * Converts values between packed or boxed forms and plain float holders, or runs a small receiver
 * body, choosing the branch by the integer typeCode fixed at construction. The single entry point
 * is invoke, which casts its untyped argument to the type its branch expects and returns either
 * the converted object or UnitValue.INSTANCE. Most conversion codes come in pairs: an odd-or-even
 * neighbour unpacks into FloatPair, FloatHolder or FloatQuad and the next code packs back.
 * convertFloat and applyLayout hold the bodies shared by several codes, and ten shared instances
 * are built once in the static initializer.
 */
package app.binding;

import app.node.PlacedNode;

import app.values.LongBox;
import app.values.FloatBox;
import app.values.PackedLong;
import app.values.LongPair;

import app.math.Rounding;

import app.offsets.Logger;

import app.result.UnitValue;

import app.layout.ResourceTypeAlt;

import app.geometry.ConstantsHolder;
import app.geometry.CertificatePinner;
import app.geometry.ForegroundTimer;

import app.draw.DrawScope;

import app.canvas.DrawReceiver;

import app.semantics.SemanticsScope;
import app.semantics.SemanticsUtils;

import app.position.PositionHelper;

import app.checks.Intrinsics;

import app.sizes.StringUtils;

import app.pairs.FloatPairPacking;

import app.invoke.Unary;

import app.function.FunctionBase;
import app.function.PointPacking;

public final class VectorConverter extends FunctionBase implements Unary {

   /**
    * Shared instances with fixed codes: clearScope maps FloatBox to FloatHolder and floatBox maps
    * it back, numberBox wraps a Number and intBox unwraps to Float, pairBox draws content.
    * layoutScope, typeScope, semanticsScope and emptyScope only check their receiver, and
    * semanticsReset falls to invoke's default branch.
    */
   public static final VectorConverter clearScope;
   public static final VectorConverter floatBox;
   public static final VectorConverter numberBox;
   public static final VectorConverter intBox;
   public static final VectorConverter pairBox;
   public static final VectorConverter layoutScope;
   public static final VectorConverter typeScope;
   public static final VectorConverter semanticsScope;
   public static final VectorConverter emptyScope;
   public static final VectorConverter semanticsReset;
   // Selects which conversion or lambda body this instance runs.
   public final int typeCode;

   static {
      clearScope = new VectorConverter(3);
      floatBox = new VectorConverter(4);
      numberBox = new VectorConverter(5);
      intBox = new VectorConverter(6);
      pairBox = new VectorConverter(19);
      layoutScope = new VectorConverter(21);
      typeScope = new VectorConverter(26);
      semanticsScope = new VectorConverter(27);
      emptyScope = new VectorConverter(28);
      semanticsReset = new VectorConverter(29);
   }

   /**
    * Any int is accepted with no range check; a code with no matching case in invoke, such as 20,
    * 29 or a negative number, runs the default semantics branch.
    */
   public VectorConverter(int i) {
      super(1);
      this.typeCode = i;
   }

   /**
    * Both branches compute PositionHelper.position(node, true) and differ only in which half they
    * read: code 23 takes the low float and every other code, in practice 24, takes the high float.
    */
   public final Float convertFloat(PlacedNode node) {
      switch (this.typeCode) {
         case 23:
            Intrinsics.checkNotNullParameter(node, "it");
            return CertificatePinner.toFloatLow(PositionHelper.position(node, true));
         default:
            Intrinsics.checkNotNullParameter(node, "it");
            return CertificatePinner.toFloatHigh(PositionHelper.position(node, true));
      }
   }

   /**
    * The null check is the only effect; codes 21 and 25 to 27 label the receiver "$this$layout",
    * while 28 and any other code use "$this$null".
    */
   public final void applyLayout(ResourceTypeAlt scope) {
      switch (this.typeCode) {
         case 21:
            Intrinsics.checkNotNullParameter(scope, "$this$layout");
            return;
         case 25:
            Intrinsics.checkNotNullParameter(scope, "$this$layout");
            return;
         case 26:
            Intrinsics.checkNotNullParameter(scope, "$this$layout");
            return;
         case 27:
            Intrinsics.checkNotNullParameter(scope, "$this$layout");
            return;
         default:
            Intrinsics.checkNotNullParameter(scope, "$this$null");
            return;
      }
   }

   @Override // app.invoke.Unary
   public final Object invoke(Object value) {
      // Read once so every side-effect-only branch returns the same shared unit object.
      UnitValue unit = UnitValue.INSTANCE;
      switch (this.typeCode) {
         case 0:
            Intrinsics.checkNotNullParameter((ScopeReceiver) value, "$this$null");
            return unit;
         case 1:
            LongBox longBox = (LongBox) value;
            // The high half becomes FloatPair.first and the low half second; case 2 packs first
            // and second in the same order, so the two codes stay inverses of each other's layout.
            long longBoxBits = longBox.packed;
            float longBoxHigh = LongBox.toFloatHigh(longBoxBits);
            float longBoxLow = LongBox.toFloatLow(longBoxBits);
            return new FloatPair(longBoxHigh, longBoxLow);
         case 2:
            FloatPair longBoxPair = (FloatPair) value;
            Intrinsics.checkNotNullParameter(longBoxPair, "it");
            long packedLongBox = FloatPairPacking.packLongBox(longBoxPair.first, longBoxPair.second);
            return new LongBox(packedLongBox);
         case 3:
            FloatBox box = (FloatBox) value;
            float boxValue = box.value;
            return new FloatHolder(boxValue);
         case 4:
            FloatHolder boxHolder = (FloatHolder) value;
            Intrinsics.checkNotNullParameter(boxHolder, "it");
            float holderValue = boxHolder.value;
            return new FloatBox(holderValue);
         case 5:
            // Any Number subtype works here, for example an Integer 3 becomes 3.0f.
            float number = ((Number) value).floatValue();
            return new FloatHolder(number);
         case 6:
            FloatHolder numberHolder = (FloatHolder) value;
            Intrinsics.checkNotNullParameter(numberHolder, "it");
            return numberHolder.value;
         case 7:
            PackedLong packedLong = (PackedLong) value;
            long packedLongBits = packedLong.packed;
            float packedLongLow = PackedLong.toFloatLow(packedLongBits);
            // The arithmetic shift keeps the sign, so upper bits of all ones give -1, which
            // FloatPair receives as -1.0f.
            int packedLongHigh = (int) (packedLongBits >> 32);
            return new FloatPair(packedLongHigh, packedLongLow);
         case 8:
            FloatPair packedLongPair = (FloatPair) value;
            Intrinsics.checkNotNullParameter(packedLongPair, "it");
            // Both floats go through Rounding.roundToInt before packing, so a fractional part does
            // not survive to a later case 7 unpacking.
            long roundedPacked = Logger.pack(Rounding.roundToInt(packedLongPair.first), Rounding.roundToInt(packedLongPair.second));
            return new PackedLong(roundedPacked);
         case 9:
            LongPair longPair = (LongPair) value;
            long longPairBits = longPair.packed;
            float longPairLow = LongPair.toFloatLow(longPairBits);
            int longPairHigh = (int) (longPairBits >> 32);
            return new FloatPair(longPairHigh, longPairLow);
         case 10:
            FloatPair longPairSource = (FloatPair) value;
            Intrinsics.checkNotNullParameter(longPairSource, "it");
            // Same integer-only packing as case 8, but into a LongPair via
            // StringUtils.numberToFloat.
            long roundedPair = StringUtils.numberToFloat(Rounding.roundToInt(longPairSource.first), Rounding.roundToInt(longPairSource.second));
            return new LongPair(roundedPair);
         case 11:
            // intValue runs before widening, so a Double 2.7 becomes 2.0f.
            float intAsFloat = (float) ((Number) value).intValue();
            return new FloatHolder(intAsFloat);
         case 12:
            FloatHolder intHolder = (FloatHolder) value;
            Intrinsics.checkNotNullParameter(intHolder, "it");
            float intHolderValue = intHolder.value;
            // The cast truncates toward zero: 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
            return (int) intHolderValue;
         case 13:
            CertificatePinner pointBox = (CertificatePinner) value;
            long pointBits = pointBox.packed;
            float pointHigh = CertificatePinner.toFloatHigh(pointBits);
            float pointLow = CertificatePinner.toFloatLow(pointBits);
            return new FloatPair(pointHigh, pointLow);
         case 14:
            FloatPair pointPair = (FloatPair) value;
            Intrinsics.checkNotNullParameter(pointPair, "it");
            // Repacks in the same first-then-second order that case 13 unpacked.
            long packedPoint = PointPacking.pack(pointPair.first, pointPair.second);
            return new CertificatePinner(packedPoint);
         case 15:
            ForegroundTimer rect = (ForegroundTimer) value;
            Intrinsics.checkNotNullParameter(rect, "it");
            // Fields are copied into FloatQuad in left, top, right, bottom order, and case 16
            // reads them back in that order.
            float rectLeft = rect.left;
            float rectTop = rect.top;
            float rectRight = rect.right;
            float rectBottom = rect.bottom;
            return new FloatQuad(rectLeft, rectTop, rectRight, rectBottom);
         case 16:
            FloatQuad quad = (FloatQuad) value;
            Intrinsics.checkNotNullParameter(quad, "it");
            float quadLeft = quad.left;
            float quadTop = quad.top;
            float quadRight = quad.right;
            float quadBottom = quad.bottom;
            return new ForegroundTimer(quadLeft, quadTop, quadRight, quadBottom);
         case 17:
            ConstantsHolder holder = (ConstantsHolder) value;
            long holderBits = holder.packed;
            float holderHigh = ConstantsHolder.toFloatHigh(holderBits);
            float holderLow = ConstantsHolder.toFloatLow(holderBits);
            return new FloatPair(holderHigh, holderLow);
         case 18:
            FloatPair holderPair = (FloatPair) value;
            Intrinsics.checkNotNullParameter(holderPair, "it");
            long packedHolder = FloatPairPacking.packConstants(holderPair.first, holderPair.second);
            return new ConstantsHolder(packedHolder);
         case 19:
            DrawReceiver receiver = (DrawReceiver) value;
            // The argument must be both a DrawReceiver and a DrawScope, or the casts throw
            // ClassCastException.
            Intrinsics.checkNotNullParameter(receiver, "$this$onDrawWithContent");
            ((DrawScope) receiver).drawContent();
            return unit;
         case 21:
            this.applyLayout((ResourceTypeAlt) value);
            return unit;
         case 22:
            Intrinsics.checkNotNullParameter((PlacedNode) value, "it");
            // Returns TRUE whatever the node is.
            return Boolean.TRUE;
         case 23:
            // Codes 23 and 24 share convertFloat, which picks the low or high half from typeCode.
            return this.convertFloat((PlacedNode) value);
         case 24:
            return this.convertFloat((PlacedNode) value);
         case 25:
            this.applyLayout((ResourceTypeAlt) value);
            return unit;
         case 26:
            this.applyLayout((ResourceTypeAlt) value);
            return unit;
         case 27:
            this.applyLayout((ResourceTypeAlt) value);
            return unit;
         case 28:
            this.applyLayout((ResourceTypeAlt) value);
            return unit;
         default:
            // Reached by codes 20 and 29 and by any value outside 0 to 28; it writes 0 through
            // SemanticsUtils.setValue on the receiver.
            SemanticsScope semantics = (SemanticsScope) value;
            Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
            SemanticsUtils.setValue(semantics, 0);
            return unit;
      }
   }
}

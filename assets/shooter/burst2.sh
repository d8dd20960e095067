[burst2_0]
- bullet -
bulletType = 0
model = 12
- base -
group = 1
num = 12
speed = 200.0
degree = 105.0
degreeDelta = 30.0
groupWaitTime = 1.0
duration = 6.0
- end -

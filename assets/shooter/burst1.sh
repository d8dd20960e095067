[burst1_0]
- bullet -
bulletType = 0
model = 3
- base -
group = 1
num = 8
speed = 220.0
degree = 112.5
degreeDelta = 45.0
groupWaitTime = 1.0
duration = 6.0
- end -
